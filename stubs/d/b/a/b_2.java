/*
 * Stand-in for the app licence's feature check. No licence is held here, so every feature is
 * refused: a(feature) answers false, always.
 */
package d.b.a;

public class b_2 {

    public static boolean a(String feature) {
        return false;
    }
}
