package y3;

/** Stand-in for the ads SDK's ad size (not served): width and height in dp. */
public final class f_2 {

  /** The standard 320x50 banner. */
  public static final f_2 h = new f_2(320, 50);

  public final int width;
  public final int height;

  public f_2(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
