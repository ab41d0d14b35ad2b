// Stands in for the minified Flutter class io.flutter.plugin.common.j (a method channel kept in a map by the app);
// the code only names it as a type.
package io.flutter.plugin.common;

public class j {
}
