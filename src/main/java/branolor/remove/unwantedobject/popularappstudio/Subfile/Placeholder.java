/*
 * Declares an empty package-private class with no fields or methods.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

class Placeholder {
}
