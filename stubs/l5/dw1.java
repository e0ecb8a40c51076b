package l5;

// Stand-in for the Google Mobile Ads SDK's provider of one object (read through a_6), a type that
// the shrinker merged into app.notes.NoteColorPalette.
public interface dw1 {

    Object a_6();
}
