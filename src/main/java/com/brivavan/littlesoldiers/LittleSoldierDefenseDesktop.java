/*
 * Desktop platform handler for the game. main opens an 800x480 LWJGL window running LSDefenseMain
 * with this handler. init chooses a language from the system language, falling back to the default
 * when it is unsupported, then loads that language's strings and tunes the shared free fonts.
 * makeScreenShot saves the framebuffer as an opaque PNG. Toasts print to standard output, isInited
 * and isLiteVersion return false, and the leaderboard, achievement, ad and vendor hooks do
 * nothing.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.littlesoldiers.lan.CN_TW;
import com.brivavan.littlesoldiers.lan.CN_ZH;
import com.brivavan.littlesoldiers.lan.EN;
import com.brivavan.littlesoldiers.lan.JP;
import com.brivavan.littlesoldiers.lan.KR;

public class LittleSoldierDefenseDesktop extends ILSDefenseHandlerAdapter {
	@Override
	public void init() {
		// 0 = English, 1 = Simplified Chinese, 2 = Traditional Chinese, 3 = Japanese, 4 = Korean
		Sys.setSupportedLanguage(0, 1, 2, 3, 4);
		int lan = getSystemLanguage();
		// An unsupported system language falls back to Sys.getDefaultLanguage(), so the branches
		// below always see a language the game has registered.
		Sys.setLanguage(Sys.isSupported(lan)? lan:Sys.getDefaultLanguage());
		Global.setRootSuffix("ls/rpg/");
		// Each branch loads one language's string table and adjusts glyph offset, split width or
		// base scale per font; any Sys.lan outside 0–4 gets the English settings.
		if(Sys.lan==0){
			EN.init();
			Global.fontFree.setOffset(0, -14);
			Global.fontFree.setSplitWidth(-2);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontBoldFree.setSplitWidth(-2);
		}
		else if(Sys.lan==1){
			CN_ZH.init();
			Global.fontFree.setOffset(0, -14);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontItalicFree.setOffset(0, -3);
			Global.fontItalicFree.setSplitWidth(-2);
		}
		else if(Sys.lan==2){
			CN_TW.init();
			Global.fontFree.setOffset(0, -10);
			Global.fontBoldFree.setOffset(0, -10);
			Global.fontItalicFree.setSplitWidth(-2);
		}
		else if(Sys.lan==3){
			JP.init();
			Global.fontFree.setOffset(0, -10);
			Global.fontBoldFree.setOffset(0, -10);
			Global.fontItalicFree.setSplitWidth(-2);
		}
		else if(Sys.lan==4){
			// Korean is the only branch that scales fonts down: 0.95 for the regular font and 0.90
			// for italic.
			KR.init();
			Global.fontFree.setOffset(0, -3);
			Global.fontFree.setSplitWidth(-5);
			Global.fontFree.setBaseScale(0.95f);
			Global.fontBoldFree.setOffset(0, -3);
			Global.fontBoldFree.setSplitWidth(-5);
			Global.fontItalicFree.setBaseScale(0.90f);
		}
		else{
			EN.init();
			Global.fontFree.setOffset(0, -14);
			Global.fontFree.setSplitWidth(-2);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontBoldFree.setSplitWidth(-2);
		}
	}

	public static void main(String[] args) {
		LittleSoldierDefenseDesktop handler = new LittleSoldierDefenseDesktop();
		new LwjglApplication(new LSDefenseMain(handler), "Little Soldiers", 800, 480, false);
	}

	/**
	 * Saves the frame last drawn as the PNG fname in external storage, opaque.
	 */
	@Override
	public void makeScreenShot(String fname) {
		int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		// Passing true flips the rows vertically, because the GL framebuffer is read bottom row
		// first.
		byte[] px = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
		// Bytes are RGBA, so every fourth byte starting at index 3 is alpha; forcing it to 255
		// stops transparent areas from showing up in the saved image.
		for (int i = 3; i < px.length; i += 4)
			px[i] = (byte) 255;
		Pixmap p = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		BufferUtils.copy(px, 0, p.getPixels(), px.length);
		PixmapIO.writePNG(Gdx.files.external(fname), p);
		// The Pixmap holds native memory, so it is disposed once the PNG is written.
		p.dispose();
	}

	@Override
	public void showLeaderBoards() {
	}
	
	@Override
	public void showToast(String msg) {
		System.out.println(msg);
	}

	@Override
	public void openFeint() {
		
	}

	@Override
	public boolean isInited() {
		return false;
	}

	@Override
	public void achievement(int key) {
		
	}

	@Override
	public void achievement(int key, float percent, int mode) {
		
	}

	@Override
	public void setEnableAdRequest(boolean enable) {
		
	}
	@Override
	public boolean isLiteVersion() {
        return false;
    }
   
	@Override
	public void checkVendor(){}
	@Override
	public void getFullVersion(){}
	@Override
	public void showVendor(){}
}
