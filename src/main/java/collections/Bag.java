package collections;

import java.util.ArrayList;
import java.util.Random;

/**
 * An unordered collection that hands back one of its items at random.
 */
public class Bag<T> {

	private final ArrayList<T> items = new ArrayList<>();
	private final Random random = new Random();

	public void add(T item) { items.add(item); }

	/**
	 * @return One of the added items, chosen at random; it stays in the bag.
	 */
	public T take() { return items.get(random.nextInt(items.size())); }

}
