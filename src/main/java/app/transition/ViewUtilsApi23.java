package app.transition;

/**
 * API 23: the same calls as ViewUtilsApi22.
 */
class ViewUtilsApi23 extends ViewUtilsApi22 {
}
