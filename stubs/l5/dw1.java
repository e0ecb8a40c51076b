package l5;

// Stand-in for the Google Mobile Ads SDK's provider of one object (read through a_6), which
// app.notes.NoteColorPalette implements.
public interface dw1 {

    Object a_6();
}
