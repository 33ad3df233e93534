/*
 * Empty package-private class with no fields, methods or behavior.
 */
package branolor.remove.unwantedobject.popularappstudio.View;

class LayoutMarker {
}
