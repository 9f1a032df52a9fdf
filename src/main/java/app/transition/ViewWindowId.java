package app.transition;

/**
 * The window a view is attached to; equal when two views share a window.
 */
interface ViewWindowId {
}
