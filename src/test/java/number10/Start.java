package number10;

import org.junit.Test;

/**
 * The game's start on this machine (README): activityMain under Robolectric, its frame loop
 * stepped by the main looper, printing which surface shows. Not a test; run it by name.
 */
public class Start extends GameTestBase
{
	@Test
	public void start()
	{
		super.start();
		System.out.println("showing: " + surface());
		for (int second = 1; second <= 5; second++)
		{
			String before = surface();
			run(1000);
			if (!surface().equals(before))
				System.out.println("after " + second + " s, showing: " + surface());
		}
	}
}
