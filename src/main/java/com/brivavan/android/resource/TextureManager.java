/*
 * Caches textures by name with a reference count, so repeated loads share one texture and only the
 * last unload disposes it. texturesName, textures and texturesSum stay aligned by index, and each
 * add or remove touches all three. loadTexture tries a language-specific file name first.
 * getTexture reads the image either from a packed archive registered through setUseImagePackage or
 * from its own file.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Sys;

import java.util.ArrayList;

public class TextureManager {
	private static final boolean buffTexture = true;
	private static final boolean useMipMaps = false;
	
	private static ArrayList<String> texturesName = new ArrayList<String>();
	private static ArrayList<Texture> textures = new ArrayList<Texture>();
	private static ArrayList<Integer> texturesSum = new ArrayList<Integer>();
	
	private static ArrayList<String> tobeLoad = new ArrayList<String>();
	
	/**
	 * Disposes every cached texture regardless of its count, so no texture handed out earlier can
	 * be used afterwards.
	 */
	public static void clear() {
		for (int i = 0; i < textures.size(); i++) {
			textures.get(i).dispose();
		}
		texturesName.clear();
		textures.clear();
		texturesSum.clear();
	}
	
	public static Texture getTexture(String resName, Pixmap.Format format) {
		Texture texture = null;

		// Pack lookup uses only the file name after the last '/', e.g. 'ui/menu/btn.png' becomes
		// 'btn.png', so equal file names in different folders map to one packed entry.
		if (useImagePackage && reader.names != null) {
			String shortName = resName.substring(resName.lastIndexOf("/")+1, resName.length());
			
			String			packPath = null;
			int				dataOffset = 0;
			int				offset = 0, len = 0;
			
			for (int j = 0; j < reader.names.length; j++) {
				if (reader.names[j].equals(shortName)) {
					packPath = reader.packPath[j];
					dataOffset = reader.dataOffset[j];
					offset = reader.offsets[j];
					len = reader.lens[j];
					break;
				}
			}
			
			
			// len stays 0 when no entry matches, so an entry with zero length also falls back to
			// the loose file.
			if (len == 0) {
				System.err.println("No Pcaked Image as \"" + shortName + "\"! load image from original file: " + resName);
				FileHandle file = null;
				file = CatFileReader.read(resName);
				if (file == null) return texture;
				texture = new Texture(file, format, useMipMaps);
				
				
			} else {
				FileHandle file = CatFileReader.read(packPath);
				
				if (file != null) {
					// The image starts dataOffset + offset bytes into the pack file and spans len
					// bytes.
					CatPackedTextureData ptd = new CatPackedTextureData(file, dataOffset+offset, len, false, format);
					texture = new Texture(ptd);
				}
			}
		} else {
			FileHandle file = null;
			file = CatFileReader.read(resName);

			if (file != null)
			  texture = new Texture(file, format, useMipMaps);
		}
		return texture;
	}

	public static Texture loadTexture(String name) {
		String localizedName = name;
		// A non-zero language swaps '.png' for that language's suffix. replace changes every
		// occurrence of '.png' in the name, not only the ending.
		if (Sys.lan != 0) {
			localizedName = name.replace(".png", Sys.lanResSuffix[Sys.lan]);
			System.out.println("name2=" + localizedName);
		}
		Texture tex = null;

		String texname;

		// A hit under either the plain or the localized name adds one reference and returns the
		// shared texture without loading.
		for (int i = 0; i < texturesName.size(); i++) {
			texname = texturesName.get(i);

			if (name.equals(texname)) {
				texturesSum.set(i, texturesSum.get(i).intValue() + 1);
				tex = textures.get(i);
				return tex;
			} else if (localizedName.equals(texname)) {
				texturesSum.set(i, texturesSum.get(i).intValue() + 1);
				tex = textures.get(i);
				return tex;
			}
		}
		
		
		// RGBA4444 stores 16 bits per pixel against 32 for RGBA8888, so useRGBA4444 halves texture
		// memory.
		tex = getTexture(localizedName, useRGBA4444 ? Pixmap.Format.RGBA4444 : Pixmap.Format.RGBA8888);
		// If the localized image cannot be loaded, the plain name is loaded and cached under the
		// plain name instead. When neither loads, null is returned and nothing is cached.
		if (tex == null) {
			System.out.println("loadTexture(" + name + ")");
			tex = getTexture(name, useRGBA4444 ? Pixmap.Format.RGBA4444 : Pixmap.Format.RGBA8888);
			if (tex != null) {
				textures.add(tex);
				texturesName.add(name);
				texturesSum.add(1);
			}
		} else {
			System.out.println("loadTexture(" + localizedName + ")");
			textures.add(tex);
			texturesName.add(localizedName);
			texturesSum.add(1);
		}
		
		
		return tex;
	}

	public static void printMemoryUse() {
		System.out
				.println("===============MEMORY USE(TextureManager)=================");
		System.out.println("Auth datas with:" + texturesName.size() + " "
				+ textures.size() + " " + texturesSum.size());
		for (int i = 0; i < texturesName.size(); i++) {
			System.out.println("name: [" + texturesName.get(i)
				+ "], instance = " + texturesSum.get(i));
		}
		System.out
				.println("=======================END OF PRINT==========================");
	}

	/**
	 * Each call adds more packs to the reader. Lookups scan the reader's arrays in order, and the
	 * first matching name wins.
	 */
	public static void setUseImagePackage(String... path) {
		useImagePackage = true;
		for (int i = 0; i < path.length; i++) {
			reader.addPackedData(path[i]);
		}
	}
	
	public static boolean useImagePackage = false;
	public static boolean useRGBA4444 = false;
	public static CatImagePackReader reader = new CatImagePackReader();
	
	static final String[] kNoCompressExt = {".jpg", ".jpeg", ".png", ".gif",
		".wav", ".mp2", ".mp3", ".ogg", ".aac",
		".mpg", ".mpeg", ".mid", ".midi", ".smf", ".jet",
		".rtttl", ".imy", ".xmf", ".mp4", ".m4a",
		".m4v", ".3gp", ".3gpp", ".3g2", ".3gpp2",
		".amr", ".awb", ".wma", ".wmv"
	};
	
	/**
	 * Looks the texture up with indexOf. The count drops by one, and at a count of 1 the entry
	 * leaves all three lists before the texture is disposed.
	 */
	public static void unloadTexture(Texture tex) {
		int index;
		index = textures.indexOf(tex);
		if (index == -1) {
			System.err.println("Unload Texture Error: No such texture[" + tex + "]!");
			return;
		}

		int sum = texturesSum.get(index);

		if (sum == 1) {
			Texture texture = textures.get(index);

			textures.remove(index);
			texturesName.remove(index);
			texturesSum.remove(index);

			texture.dispose();
		} else if (sum > 1)
			texturesSum.set(index, texturesSum.get(index).intValue() - 1);
	}

	/**
	 * Same counting rules as the Texture overload, matched by the name the texture was cached
	 * under, which may be the localized one.
	 */
	public static void unloadTexture(String name) {
		
		System.out.println("TextureManager.unloadTexture(" + name + ")");
		
		int index;
		boolean inList = false;
		if (name != null) {
		for (index = 0; index < texturesName.size(); index++) {
			if (name.equals(texturesName.get(index))) {
				int sum = texturesSum.get(index);
				if (sum == 1) {
					Texture texture = textures.get(index);
					
					textures.remove(index);
					texturesName.remove(index);
					texturesSum.remove(index);
					
					texture.dispose();
				} else if (sum > 1)
					texturesSum.set(index, texturesSum.get(index).intValue() - 1);
				inList = true;
			}
		}
		}
		// A null name is reported the same way as an unknown one.
		if (!inList) {
			System.err.println("Unload Texture Error: No such texture[" + name + "]!");
		}
	}
	
}
