package l5;

// Stand-in for the Google Mobile Ads SDK listener that takes a b00.
public interface zl0 {
    void l(b00 value);
}
