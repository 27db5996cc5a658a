package number10;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameTestBase
{
	@Test
	public void welcomeThenTitle()
	{
		start();
		assertEquals("SurfaceWelcome", surface());
		runUntilSurface("SurfaceTitle", 5000);
		assertEquals("SurfaceTitle", surface());
	}
}
