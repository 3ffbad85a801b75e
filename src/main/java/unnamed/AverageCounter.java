/*
 * Sums added floats and counts them; both halve at Integer.MAX_VALUE, so their ratio roughly
 * holds.
 */
package unnamed;

public class AverageCounter {
    private float total;
    private int count;

    public void add(float x) {
        total += x;
        count++;

        if (count == Integer.MAX_VALUE) {
            total = total / 2;
            count = count / 2;
        }
    }
}
