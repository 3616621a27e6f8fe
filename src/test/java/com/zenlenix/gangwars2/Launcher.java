package com.zenlenix.gangwars2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlenix.gangwars2.activities.DashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import chatserver.ChatServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start under Robolectric, not one of the tests (README: "Start"). It starts the game
 * and chat server stand-ins, launches the program as Android would, runs it in real time until
 * DashBoard's home screen shows the player, prints the texts on that screen and writes it to
 * target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		ChatServer chat = ChatServer.start();
		try {
			host.launch();
			if (!host.runUntil(() -> host.current() instanceof DashBoard
					&& ((DashBoard) host.current()).isDataLoaded(), 30000)) {
				throw new IllegalStateException("DashBoard did not show; the screen is " + host.current());
			}
			host.runUntil(() -> false, 2000);
			Activity screen = host.current();
			View root = screen.getWindow().getDecorView();
			System.out.println("== " + screen.getClass().getSimpleName() + " ==");
			printTexts(root);
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			File file = new File("target/dashboard.png");
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("== picture: " + file.getAbsolutePath());
		} finally {
			host.stop();
			chat.stop();
		}
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
