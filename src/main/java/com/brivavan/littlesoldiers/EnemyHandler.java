/*
 * Spawns, tracks and advances the enemy waves of one level. request fills parallel per-enemy
 * arrays for a wave from LevelData. logic, called repeatedly, waits out a start delay, then spawns
 * each enemy on its scheduled step, settles deaths and escapes, and moves on to the next wave or
 * ends the game. getSum runs ahead of each request: it collects the distinct enemy and entrance
 * pairs of the coming wave and hands them to the map manager. In endless mode, wave numbers past
 * the level's last wave fold back by half the wave count. testPath checks whether a tile can be
 * blocked without cutting any enemy or entrance off from its target.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.bullet.Pickable;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.LevelWaveBean;
import com.brivavan.littlesoldiers.def.Paths;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.enemy.TestPathEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class EnemyHandler {
	/**
	 * Level description from Level.datas that gives the born and target tiles of each entrance. It
	 * is set by request and by load.
	 */
	private Level.LevelBean bean;
	/**
	 * Counts logic calls spent waiting after a wave is cleared. When it reaches counterLimit (20),
	 * the next wave is requested and the counter goes back to 0.
	 */
	private int counter;
	private int counterLimit = 20;
	/**
	 * Counts logic calls before spawning begins; request resets it to 0. At startDelay it is
	 * pushed one past, to 91, so the start sound and the freshStep reset happen only once per
	 * wave.
	 */
	private int start;
	private int startDelay = 90;
	private int level;
	public int wave;
	private int mode;
	/**
	 * ids, money, hp, delays and entrance are parallel arrays indexed by spawn slot. Each is sized
	 * by request to the wave's total.
	 */
	public int[] ids;
	public int[] money;
	public float[] hp;
	/**
	 * Spawn step of each slot, compared against freshStep. A slot is set to -1 once spawned so it
	 * cannot match again.
	 */
	public int[] delays;
	public int[] entrance;
	/**
	 * Steps since spawning of the current wave began. It is reset to 0 when start reaches
	 * startDelay.
	 */
	private int freshStep;
	/**
	 * Enemies of the wave not yet killed or escaped. It starts at total and drops by one per death
	 * or escape; the wave counts as cleared at 0 or below.
	 */
	private int alive;
	public int total;

	public LSDefenseMapManager mm;
	
	public int reportWave;
	public int reportMoney;
	public boolean nextTypeWalk;
	public boolean nextTypeFly;
	/**
	 * Distinct (enemyId, entrance) pairs of the upcoming wave. getSum refills it and passes it to
	 * mm.prepare.
	 */
	private Vector<LevelWaveBean> nextEnemiesInfo = new Vector<LevelWaveBean>();

	/**
	 * The wave arrays stay null until firstRequest or load calls request. That must happen before
	 * start reaches startDelay, because logic then reads delays.
	 */
	public EnemyHandler(LSDefenseMapManager mm, int level, int mode){
		this.mm = mm;
		this.level = level;
		this.mode = mode;
		wave = 0;
		start = 0;
		init();
	}

	public void init(){
		
	}
	
	public void firstRequest(){
		getSum(level, wave);
		request(level, wave);
	}
	
	/**
	 * Only counts the first Statics.OPEN_LV levels. Returns false if any of them has zero stars.
	 * Otherwise it grants achievement 8 when every level has three stars, 7 when none has exactly
	 * one, and 6 in all other cases.
	 */
	public boolean checkAllLvlAward() {
		int zeroNum = 0;
		int oneNum = 0;
		int twoNum = 0;
		int threeNum = 0;
		for (int i = 0; i < Statics.OPEN_LV; i++) {
			if (mm.game.cover.stars[i] == 0) {
				zeroNum++;
			}
			if (mm.game.cover.stars[i] == 1) {
				oneNum++;
			}
			if (mm.game.cover.stars[i] == 2) {
				twoNum++;
			}
			if (mm.game.cover.stars[i] == 3) {
				threeNum++;
			}
		}
		if (zeroNum == 0) {
			if (oneNum == 0 && twoNum == 0) {
				this.mm.getAchieve(8);
				return true;
			}
			if (oneNum == 0) {
				this.mm.getAchieve(7);
				return true;
			}
			this.mm.getAchieve(6);
			return true;
		}
		return false;
	}
	
	/**
	 * Scans LevelData.levels[lvl] for rows of the given wave and keeps the first row for each
	 * enemyId and entrance pair. The scan assumes rows are ordered by wave: lower waves are
	 * skipped and the first higher wave ends it. The parameter shadows the field, so this method
	 * does not change the current wave.
	 */
	public void getSum(int lvl, int wave) {
		nextEnemiesInfo.clear();
		reportWave = wave;
		reportMoney = 0;
		nextTypeWalk = false;
		nextTypeFly = false;
		Level.LevelBean levelBean = Level.datas[lvl];
		// Endless fold: with 10 waves, a request for wave 12 becomes 12 - 5 = 7. Wave 17 becomes
		// 12 and then 7.
		while (mm.mode == LSDefenseMapManager.MODE_ENDLESS && wave >= levelBean.waves) {
			wave -= levelBean.waves / 2;
		}
		int sum = 0;
		Vector<LevelWaveBean> v = new Vector<LevelWaveBean>();
		LevelWaveBean[] levelWaves = LevelData.levels[lvl];
		for (int i = 0; i < levelWaves.length; i++) {
			LevelWaveBean b = levelWaves[i];
			if (b.wave != wave) {
				if (b.wave <= wave) {
					continue;
				}
				else{
					break;
				}
			}
			else{
				v.add(b);
			}
			sum += b.sum;
			boolean found = false;
			// Two rows with the same enemy type and entrance show up once in nextEnemiesInfo.
			for (int j = 0; j < nextEnemiesInfo.size(); j++) {
				if (nextEnemiesInfo.get(j).enemyId == b.enemyId && nextEnemiesInfo.get(j).entrance == b.entrance) {
					found = true;
					break;
				}
			}
			if (!found) {
				nextEnemiesInfo.add(b);
			}
		}
		
		mm.prepare(nextEnemiesInfo);
	}

	/**
	 * Each value is written as a short, so it must fit in 16 bits. The order must match load.
	 */
	public void save(DataBase out){
		out.putShort(level);
		out.putShort(wave);
		out.putShort(total);
		out.putShort(alive);
		out.putShort(freshStep);
		out.putShort(counter);
		out.putShort(start);
	}
	
	public void load(DataInputStream in) throws IOException{
		level = in.readShort();
		wave = in.readShort();
		// request resets start, total and alive and rebuilds the arrays. The saved counters are
		// therefore read only after it, so they overwrite those resets.
		getSum(level, wave);
		request(level, wave);
		total = in.readShort();
		alive = in.readShort();
		freshStep = in.readShort();
		counter = in.readShort();
		start = in.readShort();
		bean = Level.datas[level];
	}
	
	public void clear(){
	}

	public void logic(){
		// After startDelay, each call is one spawning step.
		if(start>=startDelay){
			if(start==startDelay){
				if(Global.enableSound){
					SoundPlayer.play(Sys.soundRoot+"start.ogg");
				}
				start++;
				freshStep = 0;
			}
			// freshStep becomes 1 on the first spawning step, which matches the +1 that request
			// adds to every delay.
			freshStep++;
			for(int i=0; i<delays.length; i++){
				if(delays[i]==freshStep){
					delays[i] = -1;
					int en = entrance[i];
					int bornX = bean.bornX[en];
					int bornY = bean.bornY[en];
					int desX = bean.targetX[en];
					int desY = bean.targetY[en];
					BaseEnemy e = new BaseEnemy(ids[i], mm.entity, mm.map);
					e.setExtraMoney(money[i]);
					if (Global.enableSound) {
						if (ids[i] == 0) {
							if(mm.map.mapName.equals("Map00.map") || mm.map.mapName.equals("Map01.map") || mm.map.mapName.equals("Map03.map") 
									|| mm.map.mapName.equals("Map15.map") || mm.map.mapName.equals("Map16.map") || mm.map.mapName.equals("Map17.map") ) {
								SoundPlayer.play(Sys.soundRoot + "enter_run_grass.ogg");
							}
							else if(mm.map.mapName.equals("Map06.map") || mm.map.mapName.equals("Map08.map")|| mm.map.mapName.equals("Map09.map") 
									|| mm.map.mapName.equals("Map11.map")|| mm.map.mapName.equals("Map13.map")|| mm.map.mapName.equals("Map18.map") 
									|| mm.map.mapName.equals("Map19.map")|| mm.map.mapName.equals("Map20.map") ){
								SoundPlayer.play(Sys.soundRoot + "enter_run_snow.ogg");
							}
							else if(mm.map.mapName.equals("Map02.map") || mm.map.mapName.equals("Map04.map")  || mm.map.mapName.equals("Map05.map") 
									|| mm.map.mapName.equals("Map07.map")|| mm.map.mapName.equals("Map10.map") || mm.map.mapName.equals("Map12.map") 
									|| mm.map.mapName.equals("Map14.map")|| mm.map.mapName.equals("Map21.map")|| mm.map.mapName.equals("Map22.map") 
									|| mm.map.mapName.equals("Map23.map")){
								SoundPlayer.play(Sys.soundRoot + "enter_run_city.ogg");		
							}
						} else if (ids[i] == 1) {
							SoundPlayer.play(Sys.soundRoot + "enter_moto.ogg");
						} else if (ids[i] == 2) {
							SoundPlayer.play(Sys.soundRoot + "enter_jeep.ogg");
						} else if (ids[i] == 3) {
							SoundPlayer.play(Sys.soundRoot + "enter_truck.ogg");
						} else if (ids[i] == 4) {
							SoundPlayer.play(Sys.soundRoot + "enter_tank0.ogg");
						} else if (ids[i] == 5) {
							SoundPlayer.play(Sys.soundRoot + "enter_tank1.ogg");
						} else if (ids[i] == 6) {
							SoundPlayer.play(Sys.soundRoot + "enter_tank2.ogg");
						} else if (ids[i] == 7) {
							SoundPlayer.play(Sys.soundRoot + "enter_plane0.ogg");
						} else if (ids[i] == 8) {
							SoundPlayer.play(Sys.soundRoot + "enter_plane1.ogg");
						} else if (ids[i] == 9) {
							SoundPlayer.play(Sys.soundRoot + "enter_kirov.ogg");
						}
					}
					e.setEntrance(en);
					e.wave = wave;
					// Wave hp is scaled by the difficulty percentage at spawn time. For example,
					// hp 200 with 150 gives 300.
					e.initHp(hp[i]*LevelData.diffHpPercent[level][mm.diff]/100f);
					// Places the enemy at the centre of its born tile. Flying enemies are moved
					// again below.
					e.setLocation(bornX*PMap.tileWH + PMap.tileWH/2, bornY*PMap.tileWH + PMap.tileWH/2);
					e.setMoveStyle(0);
					if (e.bean.walkType == BaseEnemy.WALK_GROUND) {
						
						// Levels with a firm path use a fixed route per entrance. Others path-find
						// to the corner of the target tile.
						if (LevelData.firmPath[level]) {
							e.setPath(Paths.getPaths(level, en));
						}
						else {
							e.walkTo(desX * PMap.tileWH, desY * PMap.tileWH);	
						}
						
						// Advances the new ground enemy two movement steps on the call that spawns
						// it.
						e.move(mm.map);
						e.move(mm.map);
						
					} else if (e.bean.walkType == BaseEnemy.WALK_SKY) {
						// flying enemies cross the map through a random band around its center line
						int div = 16;
						if(mm.diff==2){
							div = 4;
						}
						else if(mm.diff==1){
							div = 8;
						}
						int sx = mm.map.mapRealWidth / 2;
						int sy = mm.map.mapRealHeight / 2;
						int maxOffX = mm.map.mapRealWidth / div;
						int maxOffY = mm.map.mapRealHeight / div;
						// Sides 0 to 3 are left, right, top and bottom. The flyer starts half a
						// sprite outside that edge and aims a full sprite beyond the opposite
						// edge, keeping the same offset so it flies straight.
						if(LevelData.entranceSide[level][en]==0){
							int offY = Tool.getRandomIn(-maxOffY, maxOffY);
							e.setLocation(-e.width/2, sy+offY);
							e.setFlyTarget(sx*2+e.width, sy+offY);
						}
						else if(LevelData.entranceSide[level][en]==1){
							int offY = Tool.getRandomIn(-maxOffY, maxOffY);
							e.setLocation(sx*2+e.width/2, sy+offY);
							e.setFlyTarget(-e.width, sy+offY);
						}
						else if(LevelData.entranceSide[level][en]==2){
							int offX = Tool.getRandomIn(-maxOffX, maxOffX);
							e.setLocation(sx+offX, -e.height/2);
							e.setFlyTarget(sx+offX, sy*2+e.height);
						}
						else if(LevelData.entranceSide[level][en]==3){
							int offX = Tool.getRandomIn(-maxOffX, maxOffX);
							e.setLocation(sx+offX, sy*2+e.height/2);
							e.setFlyTarget(sx+offX, -e.height);
						}
					}
					mm.map.addRole(e);
				}
			}
			
			// Dead enemies are only collected during the role list walk. die(), the rewards and
			// the alive count are applied after the walk finishes.
			boolean infantryDied = false;
			boolean explo = false;
			Vector<BaseEnemy> dieArray = new Vector<BaseEnemy>();
			Role r = mm.map.roleList.start;
			while(r!=null){
				if(r instanceof BaseEnemy){
					BaseEnemy en = (BaseEnemy) r;
					if(!en.die){
						if(en.hp<=0){
							
							dieArray.addElement(en);
							
							// Ids 1 to 3 get one explosion at the enemy origin. Ids 4 to 8 get two
							// and id 9 gets four, placed at random points inside the enemy
							// rectangle, scaled by half.
							if (en.bean.id == 1 || en.bean.id == 2 || en.bean.id == 3) {
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x, r.y, true));
								explo = true;
							}
							else if (en.bean.id == 4 || en.bean.id == 5 || en.bean.id == 6) {
								en.anim.getCurrFrame().getRectangle();
								
								int ox = Tool.getRandom((int)en.rect.width)+(int)en.rect.x;
								int oy = Tool.getRandom((int)en.rect.height)+(int)en.rect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								ox = Tool.getRandom((int)en.rect.width)+(int)en.rect.x;
								oy = Tool.getRandom((int)en.rect.height)+(int)en.rect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								explo = true;
							}
							else if (en.bean.id == 7 || en.bean.id == 8) {
								en.anim.getCurrFrame().getRectangle();
								
								int ox = Tool.getRandom((int)en.rect.width)+(int)en.rect.x;
								int oy = Tool.getRandom((int)en.rect.height)+(int)en.rect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								ox = Tool.getRandom((int)en.rect.width)+(int)en.rect.x;
								oy = Tool.getRandom((int)en.rect.height)+(int)en.rect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								explo = true;
							}
							else if (en.bean.id == 9) {
								Rectangle fRect = en.anim.getCurrFrame().getRectangle();
								
								int ox = Tool.getRandom((int)fRect.width)+(int)fRect.x;
								int oy = Tool.getRandom((int)fRect.height)+(int)fRect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ox, r.y + (oy>>1), true));
								
								ox = Tool.getRandom((int)fRect.width)+(int)fRect.x;
								oy = Tool.getRandom((int)fRect.height)+(int)fRect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								ox = Tool.getRandom((int)fRect.width)+(int)fRect.x;
								oy = Tool.getRandom((int)fRect.height)+(int)fRect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								ox = Tool.getRandom((int)fRect.width)+(int)fRect.x;
								oy = Tool.getRandom((int)fRect.height)+(int)fRect.y;
								
								LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + (ox>>1), r.y + (oy>>1), true));
								
								explo = true;
							}
							else if (en.bean.id == 0) {
								infantryDied = true;
							} 
						}
						else{
							// A live enemy standing off its path is treated as having reached its
							// goal. It is removed and its life cost is taken from the player.
							// Setting hp to 0 makes requestNewPath and testPath skip it.
							if (en.isStand() && !en.inPath()) {
								System.out.println("EnemyHandler.logic() sub enemy life");
								en.setVisible(false);
								mm.map.roleList.remove(en);
								en.hp = 0;
								alive--;
								mm.subLife(en.bean.life);
								if (Global.enableSound) {
									SoundPlayer.play(Sys.soundRoot + "pass.ogg");
								}
								if (mm.life <= 0) {
									// Once the player is out of life, the scan stops and the
									// remaining roles are left for a later call.
									break;
								}
							}
						}
					}
				}
				r = r.next;
			}
			
			// The death and explosion sounds play at most once per call, however many enemies
			// died.
			if(dieArray.size()>0&&Global.enableSound){
				if (infantryDied) {
					if (Tool.getRandomBoolean()) {
						SoundPlayer.play(Sys.soundRoot + "die0.ogg");
					}
					else {
						SoundPlayer.play(Sys.soundRoot + "die1.ogg");
					}
				}
				if(explo){
					SoundPlayer.play(Sys.soundRoot + "explo0.ogg");
				}
			}
			
			for(int i=0; i<dieArray.size(); i++){
				BaseEnemy en = dieArray.elementAt(i);
				en.die();
				mm.addMoney(en.bean.money);
				
				// Extra money drops as a Pickable at the enemy position. It is collected
				// automatically toward the same point converted to HUD coordinates.
				if(en.extraMoney>0){
					Pickable p = new Pickable(Sys.spriteRoot+"Pickable", 0, en.x, en.y, en.extraMoney);
					LSDefenseMapManager.pickable.add(p);
					Vector2 v = StageApplicationAdapter.instance.convertPt2HUD(en.x, en.y);
					p.autoPick(v.x, v.y);
				}
				mm.addScore(en.enemyId, en.getScore());
				alive--;
			}
			
			// Wave cleared while the player still has life.
			if(alive<=0&&mm.life>0){
				
				if(mm.mode==LSDefenseMapManager.MODE_ENDLESS){
					
					// On the first waiting call the next wave is previewed through getSum. After
					// 20 calls the wave is requested, and request restarts the 90-call start
					// delay.
					if(counter<counterLimit){
						if(counter==0){
							getSum(level, wave+1);
						}
						counter++;
						return;
					}
					counter = 0;
					wave++;
					request(level, wave);
				}
				else{
					// Last wave of a normal game, guarded by mm.finished so the finishing steps
					// run only while that flag is false.
					if(wave>=Level.datas[level].waves-1){
						if(!mm.finished){
							// level + 1 is the zero-based index of the next level, so the toast
							// shows it one-based as level + 2.
							if(level<Statics.OPEN_LV-1&&!mm.game.cover.levelOpen[level+1]){
								mm.game.cover.levelOpen[level+1] = true;
								mm.game.cover.saveUserRMS();
								LSDefenseMain.instance.handler.showToast("Level "+(level+2)+" unlock!");
							}
							mm.finishGame(true);
							// Stars are only raised, never lowered: difficulty 0 earns 1 star and
							// difficulty 2 earns 3.
							if(mm.game.cover.stars[level]<mm.diff+1){
								mm.game.cover.stars[level] = mm.diff+1;
							}
							mm.game.cover.saveStarRMS();
							checkAllLvlAward();
						}
						return;
					}
					if(counter<counterLimit){
						if(counter==0){
							getSum(level, wave+1);
							if (Global.enableSound) {
								SoundPlayer.play(Sys.soundRoot + "preparestart.ogg");
							}
						}
						counter++;
						return;
					}
					counter = 0;
					wave++;
					request(level, wave);
				}
				
			}
		}
		else{
			start++;
		}
	}
	
	/**
	 * Re-routes every living ground enemy toward its entrance's target tile by path-finding.
	 */
	public void requestNewPath(){
		Role r = mm.map.roleList.start;
		while(r!=null){
			if(r instanceof BaseEnemy){
				BaseEnemy en = (BaseEnemy) r;
				if(en.hp>0){
					if(en.bean.walkType==BaseEnemy.WALK_GROUND){
						int desX = bean.targetX[en.entrance];
						int desY = bean.targetY[en.entrance];
						en.walkTo(desX * PMap.tileWH, desY * PMap.tileWH);
					}
				}
			}
			r = r.next;
		}
	}
	
	public void request(int lvl, int wave){
		// The field keeps the unfolded wave number, while the folded local copy selects the data
		// rows.
		this.wave = wave;
		mm.checkWaveAward(wave);
		bean = Level.datas[lvl];
		start = 0;
		float hpPercent = 1f;
		// Each fold multiplies the endless hp factor by unlimitAddPercent[diff]. With 10 waves,
		// wave 23 folds to 18, 13 and then 8: three folds, so the factor is applied three times.
		while(mm.mode==LSDefenseMapManager.MODE_ENDLESS&&wave>=bean.waves){
			wave -= bean.waves/2;
			hpPercent *= LevelData.unlimitAddPercent[mm.diff];
		}
		
		int sum = 0;
		Vector<LevelWaveBean> v = new Vector<LevelWaveBean>();
		LevelWaveBean[] levelWaves = LevelData.levels[lvl];
		// Same wave-ordered scan as getSum, but every matching row is kept and its count added to
		// sum.
		for(int i=0; i<levelWaves.length; i++){
			LevelWaveBean b = levelWaves[i];
			if(b.wave==wave){
				v.add(b);
				sum += b.sum;
			}
			else if(b.wave>wave){
				break;
			}
		}
		
		System.out.println("request wave "+(wave+1)+" with "+sum);
		
		ids = new int[sum];
		delays = new int[sum];
		entrance = new int[sum];
		money = new int[sum];
		hp = new float[sum];
		
		int count = 0;
		for(int i=0; i<v.size(); i++){
			LevelWaveBean b = v.get(i);
			for(int j=0; j<b.sum; j++){
				ids[count] = b.enemyId;
				// Base hp plus a random offset within plus or minus offsethp, scaled by the row's
				// percentage and the endless factor.
				hp[count] = b.hpPercent*hpPercent*(Enemys.datas[b.enemyId].hp+Tool.getRandomIn(Enemys.datas[b.enemyId].offsethp, -Enemys.datas[b.enemyId].offsethp));
				// Slot j of a row spawns at step delay + divide * j + 1. For example, delay 0 and
				// divide 10 give steps 1, 11 and 21.
				delays[count] = b.delay+b.divide*j+1;
				entrance[count] = b.entrance;
				money[count] = b.money;
				if(Enemys.datas[b.enemyId].walkType==BaseEnemy.WALK_SKY){
					// Flying enemies get an extra difficulty multiplier on top of the wave hp.
					hp[count] *= LevelData.diffFlyHpPercent[mm.diff];
				}
				count++;
			}
		}
		total = sum;
		alive = total;
		
		System.out.println("wave "+(wave+1)+" total "+total);
		
		// Checks the folded wave, so wave 0 of the level data never triggers saveTempRecords.
		if(wave>=1){
			mm.saveTempRecords();
		}
		
	}
	
	/**
	 * Returns false if the tile at (x, y) is a born or target tile of any entrance. With newPath
	 * true, living ground enemies whose path crosses the tile are re-routed. With newPath false,
	 * it only checks that they could still reach their target.
	 */
	public boolean testPath(int x, int y, boolean newPath){
		for(int i=0; i<bean.bornX.length; i++){
			if((bean.bornX[i]==x&&bean.bornY[i]==y)||(bean.targetX[i]==x&&bean.targetY[i]==y)) return false;
		}
		Role r = mm.map.roleList.start;
		while(r!=null){
			if(r instanceof BaseEnemy){
				BaseEnemy en = (BaseEnemy) r;
				if(en.hp>0){
					if(en.bean.walkType==BaseEnemy.WALK_GROUND){
						if(en.pathInTile(x, y)){
							int desX = bean.targetX[en.entrance];
							int desY = bean.targetY[en.entrance];
							if(newPath){
								if(!en.walkTo(desX * PMap.tileWH, desY * PMap.tileWH)){
									return false;
								}
							}
							else{
								if(!en.canWalkTo(desX * PMap.tileWH, desY * PMap.tileWH)){
									return false;
								}
							}
						}
					}
				}
			}
			r = r.next;
		}
		// A throwaway TestPathEnemy per entrance must also reach its target from its born tile, so
		// routes stay open for enemies not yet spawned.
		for(int i=0; i<bean.bornX.length; i++){
			TestPathEnemy en = new TestPathEnemy();
			en.entity = mm.entity;
			en.setLocation(bean.bornX[i]*PMap.tileWH, bean.bornY[i]*PMap.tileWH);
			if(!en.walkTo(bean.targetX[i]*PMap.tileWH, bean.targetY[i]*PMap.tileWH)){
				return false;
			}
		}
		return true;
	}
}
