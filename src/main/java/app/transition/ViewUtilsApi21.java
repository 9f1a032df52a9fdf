package app.transition;

/**
 * API 21: the same calls as ViewUtilsBase.
 */
class ViewUtilsApi21 extends ViewUtilsBase {
}
