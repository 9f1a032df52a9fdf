package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads: it hands every layout on to the app's mapper
 * (com.ds.playweb.DataBinderMapperImpl), loaded by package name on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.ds.playweb");
  }
}
