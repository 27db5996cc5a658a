/*
 * Stand-in for FileResources of the maker's engine (not in the repository nor in any registry):
 * reads an image from the assets and registers it with the engine as a texture.
 */
package Sources;

import HuiTwo2D.ht2Game;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileResources
{
	/** Registers dir/name.ext under the name "name.ext". */
	public static long CreateTexture(AssetManager am, String dir, String name, String ext, int width, int height)
	{
		return CreateTexture(am, dir, name, ext, width, height, name + "." + ext);
	}

	/** Registers dir/name.ext under textureName. */
	public static long CreateTexture(AssetManager am, String dir, String name, String ext, int width, int height, String textureName)
	{
		String path = dir + name + "." + ext;
		try (InputStream in = am.open(path))
		{
			// Nothing is drawn, so the pixels stay in the asset; width and height are its size.
		}
		catch (IOException e)
		{
			throw new IllegalStateException("cannot read " + path, e);
		}
		return ht2Game.CreateTexture(textureName);
	}
}
