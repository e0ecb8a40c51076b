package b5;

// Stand-in for Play services' client settings (ClientSettings); no account is set here.
public final class c_2 {
}
