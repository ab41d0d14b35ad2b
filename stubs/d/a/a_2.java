// Stands in for the minified Flutter class d.a.a_2 (the Flutter injector): c() gives it, b() its loader, and the
// loader's d() the app's Flutter asset bundle path.
package d.a;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Loader loader = new Loader();

    public static a_2 c() {
        return INSTANCE;
    }

    public Loader b() {
        return loader;
    }

    public static class Loader {
        public String d() {
            return "flutter_assets";
        }
    }
}
