/* Stand-in for RongCloud IMKit's RongExtension (the chat input bar): only lets the code run; passed to plugins. */
package io.rong.imkit;

public class RongExtension {
}
