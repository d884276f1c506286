package app.network.annotation;

/** Marker interface. */
public interface AuthenticationType {}
