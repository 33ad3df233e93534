package branolor.remove.unwantedobject.popularappstudio.Subfile;

/**
 * One colour of the temperature table, each channel 0..255.
 */
public record RgbTriple(int red, int green, int blue) {
}
