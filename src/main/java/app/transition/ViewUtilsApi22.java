package app.transition;

/**
 * API 22: the same calls as ViewUtilsApi21.
 */
class ViewUtilsApi22 extends ViewUtilsApi21 {
}
