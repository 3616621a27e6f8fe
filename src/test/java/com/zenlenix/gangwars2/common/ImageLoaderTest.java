/*
 * Checks that the weapons shop's item image is fetched from the game server, drawn into imageItem,
 * and written to FileCache under GameState.serverUrl plus images/weapon.png.
 */
package com.zenlenix.gangwars2.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.Host;
import com.zenlenix.gangwars2.activities.DashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Images named by the server's data, loaded through the caches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

	/**
	 * Gives null while imageItem is missing or holds no BitmapDrawable, so runUntil can poll until
	 * the image has arrived.
	 */
	private static Bitmap shown(DashBoard dashBoard) {
		ImageView view = (ImageView) dashBoard.findViewById(R.id.imageItem);
		return view != null && view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void weaponsShopShowsTheWeaponImageFromTheGameServerAndKeepsItInTheFileCache() throws Exception {
		Host host = new Host();
		try {
			DashBoard dashBoard = host.startToDashBoard();
			dashBoard.findViewById(R.id.btn_weaponsbtn).performClick();
			assertTrue(host.runUntil(() -> shown(dashBoard) != null, 10000));
			// Checks the decoded content, not just that a bitmap is there: the pixel at (40, 40)
			// must be rgb(200, 40, 40).
			assertEquals(Color.rgb(200, 40, 40), shown(dashBoard).getPixel(40, 40));
			assertTrue(new FileCache(dashBoard).getCacheFile(GameState.serverUrl + "images/weapon.png").exists());
		} finally {
			host.stop();
		}
	}
}
