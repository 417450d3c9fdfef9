package jet.document;

// Named as a field by the modules; the screen is written when its issue is taken.
public class emidocument {
public static Class<?> getObject() {
    return emidocument.class;
}
}
