package l5;

// Stand-in for a Google Mobile Ads SDK callback that receives one value.
public interface p90 {
    void e(Object value);
}
