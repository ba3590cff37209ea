/*
 * Loads one level's tile map from a binary stream and draws it, and can release and rebuild its
 * images without reading the stream again. loadBaseMap cuts the tile sheets into per-tile images
 * and fills the tile grid, the pass grid and three sprite lists (bottom, middle, top). paint then
 * draws the background, tiles, the guide lines set by setLightLine and the moving line set by
 * setBomberLine, and finally sprites and roles. clear drops images but keeps tile numbers, sheet
 * names and block names, and sets cleared. reload runs only after clear and rebuilds the images
 * from those kept values.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.MapTile;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;

public class LSDefenseMap extends BlankMap {

	/**
	 * Background image names, indexed by the values stored in mapType.
	 */
	public static String[] bgType = { "bg0.png", "bg1.png", "bg2.png" };

	/**
	 * Level index (mod 15) to bgType index: levels 0-4 use bg0.png, 5-9 use bg1.png and 10-14 use
	 * bg2.png. For example, level 17 gives 17 % 15 = 2, which selects bg0.png.
	 */
	public static final int[] mapType = { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2,
			2, 2, 2 };

	/**
	 * Drawn stretched over the whole map at the start of drawNormalTile; loaded per level by
	 * loadBg.
	 */
	public Image bg;

	/**
	 * Tile sheets in imgName order; tile numbers in the stream count through the sheets in this
	 * order.
	 */
	public Image[] mapImg;

	/**
	 * Tile column and row of the guide lines from setLightLine; a negative value in either hides
	 * them.
	 */
	private int llX = -1;
	private int llY = -1;

	/**
	 * Horizontal offset of the sliding frame in drawLayer1; it starts at -300 and grows by 5 on
	 * each draw.
	 */
	private int bomberLineOffset = -300;
	private Playerr bomberLine;
	/**
	 * Only the row is used for placement; a negative value in either hides the line.
	 */
	private int bomberTileX = -1;
	private int bomberTileY = -1;

	/**
	 * Overlay images drawn over the tiles when Statics.showTile is set.
	 */
	private Image tile;
	private Image mapLogic;

	/**
	 * Guide footprint from setLightLine: 1 checks a single tile, 2 checks a 2x2 block, and any
	 * other value draws nothing.
	 */
	private int area;
	private int color;


	/**
	 * Besides the base setup, loads the line animation used by drawLayer1 and the tile overlay
	 * image.
	 */
	public LSDefenseMap(MapManager mgr) {

		super(mgr);
		bomberLine = new Playerr(Sys.spriteRoot + "BomberLine", true, true);
		tile = Tool.getImage(Sys.imgRoot + "tile.png");
	}

	public LSDefenseMap(MapManager mgr, String fileName, int mapX, int mapY,
			boolean wrap, boolean canScroll, int layerLimit) {
		super(mgr, fileName, mapX, mapY, wrap, canScroll, layerLimit);

	}

	/**
	 * Picks the background from the level held by the manager's static instance.
	 */
	private void loadBg() {
		// mapType has 15 entries, one per level of a 15-level page; every page repeats them.
		bg = Tool.getImage(Sys.imgRoot
				+ bgType[mapType[LSDefenseMapManager.instance.level % mapType.length]]);
	}

	/**
	 * Releases every image the map holds and clears blocks and roles, but keeps mapArray cells
	 * with their tile numbers, imgName and block names so that reload can rebuild from them.
	 */
	@Override
	public void clear() {
		System.out
				.println("=========================================TDMap.clear()");
		if (bg != null) {
			bg.recycle();
			bg = null;
		}
		// mapLogic is released in the same branch because loadBaseMap and reload load it together
		// with the sheets.
		if (mapImg != null) {
			for (int i = 0; i < mapImg.length; i++) {
				mapImg[i].recycle();
				mapImg[i] = null;
			}
			mapImg = null;
			mapLogic.recycle();
			mapLogic = null;
		}
		// Only each cell's cut image is dropped; the cell object stays, so reload can cut it again
		// from its stored number.
		if (mapArray != null) {
			for (int z = 0; z < mapArray.length; z++) {
				for (int y = 0; y < mapArray[z].length; y++) {
					for (int x = 0; x < mapArray[z][y].length; x++) {
						if (mapArray[z][y][x] != null) {
							if (mapArray[z][y][x].img != null) {
								mapArray[z][y][x].img.recycle();
								mapArray[z][y][x].img = null;
							}
						}
					}
				}
			}
		}
		// The three sprite arrays are created together in loadBaseMap, so a present bottom array
		// is taken to mean the others are present too.
		if (mapSprite_bottom != null) {

			for (int i = 0; i < mapSprite_bottom.length; i++) {
				mapSprite_bottom[i].clear();
			}

			for (int i = 0; i < mapSprite.length; i++) {
				mapSprite[i].clear();
			}

			for (int i = 0; i < mapSprite_top.length; i++) {
				mapSprite_top[i].clear();
			}

			for (int i = 0; i < layer.length; i++) {
				layer[i].clear();
			}

			for (Role role = roleList.start; role != null; role = role.next) {
				role.clear();
			}
		}

		clearHash();
		System.gc();
		// reload does nothing unless this flag is set.
		cleared = true;
	}

	/**
	 * Draws a band across the whole map width at row llY and one down the whole height at column
	 * llX. The caller's colour is used when the tile's pass value is 0, and a fixed colour
	 * otherwise. For example, with tileWH 32, llX 3, llY 2 and the camera at 0, the bands cover y
	 * 64-96 and x 96-128.
	 */
	public void drawLayer0(Graphics g, float camX, float camY) {
		if (llX < 0 || llY < 0)
			return;
		if (area == 1) {
			if (getPassType(llX, llY) == 0) {
				g.setColor2D(color);
				g.fillRect(camX, llY * PMap.tileWH + camY, mapRealWidth, PMap.tileWH);
				g.fillRect(llX * PMap.tileWH + camX, camY, PMap.tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88ff0000);
				g.fillRect(camX, llY * PMap.tileWH + camY, mapRealWidth, PMap.tileWH);
				g.fillRect(llX * PMap.tileWH + camX, camY, PMap.tileWH, mapRealHeight);
			}
		} else if (area == 2) {
			// For a 2x2 footprint the check is made once over all four tiles, so all four
			// crossings share one colour. With llX 3 and llY 2, tiles (3,2), (4,2), (3,3) and
			// (4,3) must all be 0.
			boolean blocked = true;
			if (getPassType(llX, llY) == 0
					&& getPassType(llX + 1, llY) == 0
					&& getPassType(llX, llY + 1) == 0
					&& getPassType(llX + 1, llY + 1) == 0) {
				blocked = false;
			} else {
				blocked = true;
			}
			if (!blocked) {
				g.setColor2D(color);
				g.fillRect(camX, llY * PMap.tileWH + camY, mapRealWidth, PMap.tileWH);
				g.fillRect(llX * PMap.tileWH + camX, camY, PMap.tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88ff0000);
				g.fillRect(camX, llY * PMap.tileWH + camY, mapRealWidth, PMap.tileWH);
				g.fillRect(llX * PMap.tileWH + camX, camY, PMap.tileWH, mapRealHeight);
			}

			// Each of the four blocks pairs one of rows llY and llY+1 with one of columns llX and
			// llX+1, so every footprint row and column gets a band.
			if (!blocked) {
				g.setColor2D(color);
				g.fillRect(camX, llY * PMap.tileWH + camY, mapRealWidth, PMap.tileWH);
				g.fillRect((llX + 1) * PMap.tileWH + camX, camY, PMap.tileWH,
						mapRealHeight);
			} else {
				g.setColor2D(0x88ff0000);
				g.fillRect(camX, llY * PMap.tileWH + camY, mapRealWidth, PMap.tileWH);
				g.fillRect((llX + 1) * PMap.tileWH + camX, camY, PMap.tileWH,
						mapRealHeight);
			}

			if (!blocked) {
				g.setColor2D(color);
				g.fillRect(camX, (llY + 1) * PMap.tileWH + camY, mapRealWidth,
						PMap.tileWH);
				g.fillRect(llX * PMap.tileWH + camX, camY, PMap.tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88ff0000);
				g.fillRect(camX, (llY + 1) * PMap.tileWH + camY, mapRealWidth,
						PMap.tileWH);
				g.fillRect(llX * PMap.tileWH + camX, camY, PMap.tileWH, mapRealHeight);
			}

			if (!blocked) {
				g.setColor2D(color);
				g.fillRect(camX, (llY + 1) * PMap.tileWH + camY, mapRealWidth,
						PMap.tileWH);
				g.fillRect((llX + 1) * PMap.tileWH + camX, camY, PMap.tileWH,
						mapRealHeight);
			} else {
				g.setColor2D(0x88ff0000);
				g.fillRect(camX, (llY + 1) * PMap.tileWH + camY, mapRealWidth,
						PMap.tileWH);
				g.fillRect((llX + 1) * PMap.tileWH + camX, camY, PMap.tileWH,
						mapRealHeight);
			}

		}
	}

	/**
	 * Frame 0 stays at the horizontal screen centre; frame 1 is drawn on the same row, shifted by
	 * bomberLineOffset. The row's y is the centre of tile row bomberTileY. Because the offset
	 * moves on each call, the sliding speed follows the paint rate.
	 */
	public void drawLayer1(Graphics g, float camX, float camY) {
		if (bomberTileX < 0 || bomberTileY < 0)
			return;
		// With mapRealWidth 1920 the offset climbs from -300 to 2220 in 504 steps of 5, and the
		// next call sets it back to -300.
		if (bomberLineOffset < mapRealWidth + 300) {
			bomberLineOffset += 5;
		} else {
			bomberLineOffset = -300;
		}
		bomberLine.getFrame(0).paintFrame(
				g,
				Global.halfScrW + camX,
				bomberTileY * PMap.tileWH + PMap.tileWH / 2 + camY, 0,
				true,1f,1f);
		bomberLine.getFrame(1).paintFrame(
				g,
				Global.halfScrW + bomberLineOffset + camX,
				bomberTileY * PMap.tileWH + PMap.tileWH / 2 + camY, 0,
				true,1f,1f);
	}

	/**
	 * Tiles are drawn layer by layer, so a higher z covers a lower one; cell positions are
	 * truncated to whole pixels.
	 */
	@Override
	public void drawNormalTile(Graphics g, float camX, float camY) {
		g.draw(bg.texture, camX, camY, mapRealWidth,
				mapRealHeight);

		for (int z = 0; z < tileLayer; z++) {
			for (int y = 0; y < tileYSum; y++) {
				for (int x = 0; x < tileXSum; x++) {
					if (mapArray[z][y][x] != null) {
						mapArray[z][y][x].drawCell(g, (int) (tileWH * x + camX), (int) (tileWH * y + camY));

					}
				}
			}
		}
		// The overlays are drawn at a fixed 1920 by 960 size, whatever the map size.
		if (Statics.showTile) {
			g.draw(tile.texture, camX,camY, 1920f, 960f);
			g.draw(mapLogic.texture, camX,camY, 1920f, 960f);
		}
	}

	/**
	 * Reads must follow the stream layout in this order: sheet count and names, mapPlace, tile
	 * size, grid size and layer count, tile numbers, rotations, the pass grid, special roles, then
	 * the three block lists. Any change here must match the map file format.
	 */
	@Override
	public void loadBaseMap(DataInputStream dis) throws IOException {
		loadBg();
		imgName = new String[dis.readByte()];

		for (int i = 0; i < imgName.length; i++) {
			imgName[i] = dis.readUTF();
		}

		mapPlace = dis.readUTF();
		int tileW = dis.readInt();
		int tileH = dis.readInt();
		PMap.tileWH = tileW;
		PMap.tileWH = tileH;
		mapImg = new Image[imgName.length];
		int[] tileTotals = new int[imgName.length];
		int mapLength = 0;
		for (int i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			mapLength += (mapImg[i].getWidth() / tileW)
					* (mapImg[i].getHeight() / tileH);
			// tileTotals holds running tile totals. Sheets of 256x128 and 128x128 with 32px tiles
			// give 8*4=32 and 4*4=16, so tileTotals is {32, 48}.
			tileTotals[i] = mapLength;
		}
		// The level is zero-padded to two digits: level 7 gives "Map07.map_tile.png", while level
		// 12 gives "Map12.map_tile.png".
		String str = "" + ((LSDefenseMapManager) mm).level;
		if (((LSDefenseMapManager) mm).level < 10) {
			str = "0" + str;
		}
		mapLogic = Tool.getImage(Sys.imgRoot + "Map" + str + ".map_tile.png");

		// Loading progress moves to 30, 50 and then 70 at set points, each followed by a forced
		// repaint so the loading screen shows it.
		SimpleGame.loadingStop = 30;
		mm.game.forceRepaint();
		tileXSum = dis.readInt();
		tileYSum = dis.readInt();
		tileLayer = dis.readByte();

		// For example, 60 by 30 tiles of 32 pixels give a 1920 by 960 map.
		mapRealWidth = PMap.tileWH * tileXSum;
		mapRealHeight = PMap.tileWH * tileYSum;
		System.out.println("mapRealWidth=" + mapRealWidth);
		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;

		// Indexed as [layer][row][column].
		mapArray = (MapTile[][][]) Array.newInstance(MapTile.class, new int[] { tileLayer, tileYSum, tileXSum });
		Image[] tempImg = new Image[mapLength];

		// Tile j of sheet i sits at local index j - start. For example, if the second sheet is 128
		// pixels wide with 32-pixel tiles and start is 32, tile 37 is local 5, which gives column
		// 1 and row 1, so it is cut at (32, 32).
		for (int i = 0; i < tileTotals.length; i++) {
			int tilesPerRow = mapImg[i].getWidth() / PMap.tileWH;
			int start = 0;
			if (i == 0) {
				start = 0;
			} else {
				start = tileTotals[i - 1];
			}
			for (int j = start; j < tileTotals[i]; j++) {
				int imgX = ((j - start) % tilesPerRow) * PMap.tileWH;
				int imgY = ((j - start) / tilesPerRow) * PMap.tileWH;
				tempImg[j] = Image.createImage(mapImg[i], imgX, imgY,
						PMap.tileWH, PMap.tileWH, 0);
			}
		}


		// The stream stores cells column by column (x outer, y inner) although the array is
		// [z][y][x]; a negative number leaves the cell null.
		for (int z = 0; z < tileLayer; z++) {
			for (int x = 0; x < tileXSum; x++) {
				for (int y = 0; y < tileYSum; y++) {

					int data = dis.readInt();
					if (data >= 0) {
						mapArray[z][y][x] = new MapTile(tempImg[data], data);
					}

				}
			}
		}

		// Only the temporary references are dropped; each MapTile keeps its own image.
		for (int i = 0; i < mapLength; i++) {
			tempImg[i] = null;
		}

		for (int z = 0; z < tileLayer; z++) {
			for (int x = 0; x < tileXSum; x++) {
				for (int y = 0; y < tileYSum; y++) {

					// A rotation byte is read for every cell, empty ones included, so the stream
					// stays aligned.
					byte rotate = dis.readByte();

					if (mapArray[z][y][x] != null) {
						mapArray[z][y][x].setRotate(rotate);
					}
				}
			}
		}

		// Also indexed [row][column] and read column by column.
		pass = (byte[][]) Array.newInstance(Byte.TYPE, new int[] { tileYSum, tileXSum });

		for (int x = 0; x < tileXSum; x++) {
			for (int y = 0; y < tileYSum; y++) {
				// In the byte format each cell's value is stored as is; otherwise true becomes 0,
				// the value drawLayer0 treats as open, and false becomes 1.
				if (Sys.BYTE_LOGIC_MAP) {
					pass[y][x] = dis.readByte();
				} else {
					pass[y][x] = dis.readBoolean() ? (byte) 0 : (byte) 1;
				}
			}
		}



		// Each special role is an id and an x and y, passed to ScFuncLib.loadEnemy with 0 as its
		// second argument.
		boolean hasSpecialRole = dis.readBoolean();
		if (hasSpecialRole) {
			int specialRoleNum = dis.readInt();
			for (int i = 0; i < specialRoleNum; i++) {
				int roleID = dis.readInt();
				int roleX = dis.readInt();
				int roleY = dis.readInt();

				ScFuncLib.loadEnemy(mm, roleID, 0, roleX, roleY);
			}
		}

		SimpleGame.loadingStop = 50;
		mm.game.forceRepaint();



		// Each entry has an animated flag. Animated entries carry a type and a path, still entries
		// a rotation and an image name, and both then carry x, y, width, height, hurtValue and
		// depth. Animated blocks are also added to the collision and hurt lists when their
		// animation type calls for it. ids restart at 0 in each of the three lists.
		int num = dis.readInt();
		mapSprite_bottom = new Block[num];

		for (int i = 0; i < num; i++) {
			Block block;
			if (dis.readBoolean()) {
				int aniType = dis.readInt();
				String aniPath = dis.readUTF();
				AnimatedBlock anii = new AnimatedBlock();
				anii.setAni(aniPath, aniType);
				if (anii.ag.withCollisionBlock(aniType)) {
					excitableBlock.addElement(anii);
				}
				if (anii.ag.withHurtBlock(aniType)) {
					hittableBlock.addElement(anii);
				}
				block = anii;
			} else {
				StillBlock s = new StillBlock();
				s.setRotate(dis.readByte());
				s.name = dis.readUTF();
				s.img = getImage(s.name);
				block = s;
			}

			block.id = i;
			block.x = dis.readInt();
			block.y = dis.readInt();
			block.width = dis.readInt();
			block.height = dis.readInt();
			block.hurtValue = dis.readShort();
			block.depth = dis.readShort();
			mapSprite_bottom[i] = block;
		}

		// Same entry layout as the bottom list.
		int num2 = dis.readInt();
		mapSprite = new Block[num2];

		for (int i = 0; i < num2; i++) {
			Block block;
			if (dis.readBoolean()) {
				int aniType = dis.readInt();
				String aniPath = dis.readUTF();
				AnimatedBlock anii = new AnimatedBlock();
				anii.setAni(aniPath, aniType);
				if (anii.ag.withCollisionBlock(aniType)) {
					excitableBlock.addElement(anii);
				}
				if (anii.ag.withHurtBlock(aniType)) {
					hittableBlock.addElement(anii);
				}
				block = anii;
			} else {
				StillBlock s = new StillBlock();
				s.setRotate(dis.readByte());
				s.name = dis.readUTF();
				s.img = getImage(s.name);
				block = s;
			}

			block.id = i;
			block.x = dis.readInt();
			block.y = dis.readInt();
			block.width = dis.readInt();
			block.height = dis.readInt();
			block.hurtValue = dis.readShort();
			block.depth = dis.readShort();
			mapSprite[i] = block;
		}

		// Same entry layout as the bottom list.
		int num3 = dis.readInt();
		mapSprite_top = new Block[num3];

		for (int i = 0; i < num3; i++) {
			Block block;
			if (dis.readBoolean()) {
				int aniType = dis.readInt();
				String aniPath = dis.readUTF();
				AnimatedBlock anii = new AnimatedBlock();
				anii.setAni(aniPath, aniType);
				if (anii.ag.withCollisionBlock(aniType)) {
					excitableBlock.addElement(anii);
				}
				if (anii.ag.withHurtBlock(aniType)) {
					hittableBlock.addElement(anii);
				}
				block = anii;
			} else {
				StillBlock s = new StillBlock();
				s.setRotate(dis.readByte());
				s.name = dis.readUTF();
				s.img = getImage(s.name);
				block = s;
			}

			block.id = i;
			block.x = dis.readInt();
			block.y = dis.readInt();
			block.width = dis.readInt();
			block.height = dis.readInt();
			block.hurtValue = dis.readShort();
			block.depth = dis.readShort();
			mapSprite_top[i] = block;
		}

		SimpleGame.loadingStop = 70;
		mm.game.forceRepaint();

	}

	/**
	 * When shutDownMap is set, only roles inside the view are drawn. Otherwise the draw order from
	 * back to front is: background, tiles, guide lines, sliding line, bottom sprites, jump
	 * sprites, roles mixed with middle sprites, top sprites, then the front background.
	 */
	@Override
	public void paint(Graphics g, float x, float y, boolean needSort) {
		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		if (shutDownMap) {
			Role role = roleList.start;
			while (role != null) {
				if (role
						.inScreen(x - viewX, y - viewY, viewWidth, viewHeight)) {
					role.paint(g, x - viewX, y - viewY);
				}

				role = role.next;
			}

			return;
		}

		drawBg(g, true);

		drawNormalTile(g, x, y);

		drawLayer0(g, x, y);
		drawLayer1(g, x, y);

		// Each flag is reset after sorting, so a list is sorted only once per request.
		if (needSortBottomSpr) {
			sort(mapSprite_bottom);
			needSortBottomSpr = false;
		}
		if (needSortTopSpr) {
			sort(mapSprite_top);
			needSortTopSpr = false;
		}


		drawSprites(mapSprite_bottom, g, x - viewX, y - viewY, false);


		drawSprites(jumpSprite, g, x - viewX, y - viewY, false);

		drawSprites(roleList, mapSprite, g, x - viewX, y - viewY, needSort);
		drawSprites(mapSprite_top, g, x - viewX, y - viewY, true);
		drawBg(g, false);



	}

	/**
	 * Walks the whole role list for every block drawn, so its cost grows with the number of roles.
	 */
	@Override
	public void paintBlock(Block block, Graphics g, float x, float y) {

		boolean needGather = false;
		Role role = roleList.start;
		while (role != null) {
			// A block is drawn with paintAlpha when some role is above its bottom edge and overlaps
			// it. Roles themselves are always drawn normally, and the search stops at the first
			// match.
			if (!(block instanceof Role)
					&& block.getBottomY() > role.getBottomY()
					&& block.intersects(role)) {
				needGather = true;
				break;
			}
			role = role.next;
		}

		if (needGather) {
			block.paintAlpha(g, x, y);
		} else {
			block.paint(g, x, y);
		}

	}

	/**
	 * Not called by paint. It draws only BaseEnemy roles whose isPlane() is true, using the same
	 * view offset as the sprites.
	 */
	public void paintPlane(Graphics g, float x, float y) {
		Role role = roleList.start;
		while (role != null) {
			if (role instanceof BaseEnemy) {
				if (((BaseEnemy) role).isPlane()) {
					((BaseEnemy) role).drawPlane(g, x - viewX, y - viewY);
				}
			}
			role = role.next;
		}
	}

	/**
	 * Runs only after clear. It rebuilds sheet and tile images from imgName and each cell's stored
	 * number, using the same slicing as loadBaseMap.
	 */
	@Override
	public void reload() {
		if (cleared) {

			System.out.println("=================map reload=================");
			loadBg();
			mapImg = new Image[imgName.length];

			for (int i = 0; i < mapImg.length; i++) {
				mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			}
			int[] tileTotals = new int[imgName.length];

			int mapLength = 0;

			// Running totals again; for example, 32-tile and 16-tile sheets give {32, 48}.
			for (int i = 0; i < mapImg.length; i++) {
				mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
				mapLength += (mapImg[i].getWidth() / getCellWidth())
						* (mapImg[i].getHeight() / getCellHeight());
				if (i == 0) {
					tileTotals[i] = (mapImg[i].getWidth() / getCellWidth())
							* (mapImg[i].getHeight() / getCellHeight());
				} else {
					tileTotals[i] = (mapImg[i].getWidth() / getCellWidth())
							* (mapImg[i].getHeight() / getCellHeight())
							+ tileTotals[i - 1];
				}
			}

			Image[] tempImg = new Image[mapLength];
			for (int i = 0; i < tileTotals.length; i++) {
				int tilesPerRow = mapImg[i].getWidth() / PMap.tileWH;
				int start = 0;
				if (i == 0) {
					start = 0;
				} else {
					start = tileTotals[i - 1];
				}
				for (int j = start; j < tileTotals[i]; j++) {
					int imgX = ((j - start) % tilesPerRow) * PMap.tileWH;
					int imgY = ((j - start) / tilesPerRow) * PMap.tileWH;
					tempImg[j] = Image.createImage(mapImg[i], imgX,
							imgY, PMap.tileWH, PMap.tileWH, 0);
				}
			}


			// Cells whose number is negative keep no image.
			for (int z = 0; z < mapArray.length; z++) {
				for (int y = 0; y < mapArray[z].length; y++) {
					for (int x = 0; x < mapArray[z][y].length; x++) {
						if (mapArray[z][y][x] != null) {
							if (mapArray[z][y][x].no >= 0) {
								mapArray[z][y][x].img = tempImg[mapArray[z][y][x].no];
							}
						}
					}
				}
			}

			for (int i = 0; i < mapLength; i++) {
				tempImg[i] = null;
			}

			String str = "" + ((LSDefenseMapManager) mm).level;
			if (((LSDefenseMapManager) mm).level < 10) {
				str = "0" + str;
			}
			mapLogic = Tool.getImage(Sys.imgRoot + "Map" + str + ".map_tile.png");

			// loadBaseMap fills these lists only with StillBlock and AnimatedBlock, so anything
			// that is not a StillBlock is reloaded as animated.
			for (int i = 0; i < mapSprite_bottom.length; i++) {
				if (mapSprite_bottom[i] instanceof StillBlock) {
					StillBlock sb = (StillBlock) mapSprite_bottom[i];
					sb.img = getImage(sb.name);
				} else {
					AnimatedBlock ab = (AnimatedBlock) mapSprite_bottom[i];
					ab.reload();
				}
			}
			for (int i = 0; i < mapSprite.length; i++) {
				if (mapSprite[i] instanceof StillBlock) {
					StillBlock sb = (StillBlock) mapSprite[i];
					sb.img = getImage(sb.name);
				} else {
					AnimatedBlock ab = (AnimatedBlock) mapSprite[i];
					ab.reload();
				}
			}
			for (int i = 0; i < mapSprite_top.length; i++) {
				if (mapSprite_top[i] instanceof StillBlock) {
					StillBlock sb = (StillBlock) mapSprite_top[i];
					sb.img = getImage(sb.name);
				} else {
					AnimatedBlock ab = (AnimatedBlock) mapSprite_top[i];
					ab.reload();
				}
			}



			for (Role role = roleList.start; role != null; role = role.next) {
				role.reload();
			}

			// The flag is cleared last, so further calls do nothing until the next clear.
			adjustViewPort();
			cleared = false;

		}
	}

	/**
	 * A negative value hides the line. The column is stored but drawLayer1 places the line by row
	 * only.
	 */
	public void setBomberLine(int bomberTileX, int bomberTileY) {
		this.bomberTileX = bomberTileX;
		this.bomberTileY = bomberTileY;
	}

	/**
	 * x and y are tile coordinates; area 1 or 2 picks the footprint, and color is used when that
	 * footprint is open.
	 */
	public void setLightLine(int x, int y, int area, int color) {
		this.llX = x;
		this.llY = y;
		this.area = area;
		this.color = color;
	}

}
