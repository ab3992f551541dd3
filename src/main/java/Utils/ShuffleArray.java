package Utils;

import java.util.Random;

public class ShuffleArray {

	private static final Random random = new Random();

	/**
	 * Shuffles the array in place (Fisher-Yates), so that every order is equally likely.
	 */
	public static void shuffleArray(int[] array) {
		for (int i = array.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = array[j];
			array[j] = array[i];
			array[i] = swap;
		}
	}
}
