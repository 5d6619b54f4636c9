// Stand-in for the Odeeo audio ads SDK (not the real SDK): log levels.
package io.odeeo.sdk.common;

public enum LogLevel {
    None,
    Debug
}
