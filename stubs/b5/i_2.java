package b5;

// Stand-in for Play services' account accessor interface (IAccountAccessor).
public interface i_2 {
}
