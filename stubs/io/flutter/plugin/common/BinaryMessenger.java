// Stands in for io.flutter.plugin.common.BinaryMessenger: what carries channel messages to and from Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
