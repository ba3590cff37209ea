/*
 * Drives a tower on the map: it loads the tower's stats and one animation per level, picks a
 * target each update, turns toward it in fixed steps and times its shots. canAtt gates firing with
 * a burst timer, inSight chooses a target and sets degree through getAngle, rotate moves angle
 * toward degree, and att starts the attack animation; the air-missile subclass calls them in that
 * order. extraMove maps angle and the attacking flag onto an animation action. save and load
 * handle the same fields in the same order.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class BaseTurret extends Role {

	public int towerId;
	/**
	 * angleStep makes 15-degree facing sectors, so aniSum is 24: actions 0..23 face each sector,
	 * and adding aniSum gives the attack action for the same facing. angleRotateStep is how far
	 * rotate turns per call.
	 */
	public int angleRotateStep = 15, angleStep = 15, aniSum = 360 / angleStep;

	public static final int MAX_LEVEL = 3;
	public int level;
	public int attSum = 1;
	public int attSumStep;
	/** 攻击延迟 */
	public int singleDelay = 5;
	public int singleDelayStep;

	/**
	 * Counts timer calls of the cooldown between volleys; 0 means a volley may start.
	 */
	public int attDelayStep;

	/**
	 * Heading toward the current target as set by getAngle; rotate turns angle toward it.
	 */
	public int degree = 225;

	/**
	 * Snapshot of the timer, taken by saveState at the start of each canAtt pass and put back by
	 * restoreState.
	 */
	private int st_attDelayStep;
	private int st_attSumStep;
	private int st_singleDelayStep;
	private boolean st_canAtt;

	public LSDefenseMapManager mm;

	/**
	 * Rebuilt on every inSight call and sorted so the largest moveDistance comes first.
	 */
	public ArrayList<BaseEnemy> inSight = new ArrayList<BaseEnemy>();

	/**
	 * Candidates supplied by setExtraInSight; inSight considers them without any range check.
	 */
	public ArrayList<BaseEnemy> extraSight = new ArrayList<BaseEnemy>();

	public int angle = 225;
	public Playerr[] lvAnim;

	public boolean newBuildTower;

	/**
	 * Shop bonuses: powerAdd raises both attack bounds, while rangeAdd raises only the maximum
	 * sight.
	 */
	public int powerAdd, rangeAdd;

	private int rotAngle, rotAngle2;

	public boolean couldSell = true;

	/**
	 * Leaves towerId at 0 and does not call init, so bean and the level animations stay unset
	 * until init is called.
	 */
	public BaseTurret(Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		this.id = -1;
	}

	public static Image range;

	public BaseTurret(int towerId, Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		this.id = -1;
		// towerId must be set before init, which indexes TurretDef.datas with it. The range image
		// is static and loaded once for all turrets.
		this.towerId = towerId;
		this.setBaseLoc(this.x, this.y);
		this.setCollidable(true);
		init();
		if (range == null) {
			range = Tool.getImage(Sys.addPngRoot + "range.png");
		}
	}

	@Override
	public void init() {
		this.mm = (LSDefenseMapManager) map.mm;
		this.bean = TurretDef.datas[this.towerId];
		this.name = bean.name;

		this.lvAnim = new Playerr[MAX_LEVEL];

		for (int i = 0; i < lvAnim.length; i++) {
			this.lvAnim[i] = new Playerr(Sys.spriteRoot + bean.anim + "_" + i);
		}
		this.anim = lvAnim[level];

		// (angle + 7) / angleStep picks the facing action; with the starting angle of 225 that is
		// 232 / 15 = 15. Turrets that don't rotate use action 0.
		this.anim.setAction(needRotate ? (angle + 7) / angleStep : 0, -1);
		this.anim.playAction();
	}

	protected boolean extraMove(PMap map) {
		this.newBuildTower = false;
		this.anim.playAction();
		// Switches the action by setting its id directly rather than through setAction, so the
		// frame index carries over and is reset to 0 below only when the new action has fewer
		// frames. Example: angle 225 while attacking gives 15 + 24 = 39.
		this.anim.currActionId = needRotate ? (angle + 7) / angleStep + (this.attacking ? aniSum : 0)
				: (this.attacking ? 1 : 0);

		if (this.anim.currentFrameID > this.anim.getAction(this.anim.currActionId).frames.length - 1) {
			this.anim.currentFrameID = 0;
		}

		// Once the attack action started by att() has ended, the turret drops back to the idle
		// action for its current facing.
		if (anim.isEnd()) {
			attacking = false;
			this.anim.setAction(needRotate ? (angle + 7) / angleStep : 0, -1);
			this.anim.playAction();
		}

		return true;
	}

	protected void playAniState(PMap map) {
	}

	@Override
	public void setLocation(float x, float y) {
		// Centres the turret on its tile by adding half a tile to each coordinate.
		super.setLocation(x + PMap.tileWH / 2, y + PMap.tileWH / 2);
	}

	/**
	 * Takes the coordinates as they are; load uses it because the saved x and y are already
	 * centred.
	 */
	public void setTrueLocation(float x, float y) {
		super.setLocation(x, y);
	}

	public void setCouldSell(boolean flag) {
		couldSell = flag;
	}

	@Override
	public void clear() {
		for (int i = 0; i < lvAnim.length; i++) {
			lvAnim[i].clear();
		}

		// After this, setLevel needs init to rebuild lvAnim.
		this.lvAnim = null;
		super.clear();

	}

	public int getAtt(int level) {
		return Tool.getRandomIn(getMinAtt(level), getMaxAtt(level));
	}

	/**
	 * Both bounds include powerAdd, so the random roll in getAtt is shifted by the shop bonus.
	 */
	public int getMinAtt(int level) {
		return (powerAdd + bean.minatt[level]);
	}

	public int getMaxAtt(int level) {
		return (powerAdd + bean.maxatt[level]);
	}

	/**
	 * No rangeAdd here, so the bonus widens the ring outward only.
	 */
	public int getMinSight(int level) {
		return bean.minsight[level];
	}

	public int getMaxSight(int level) {
		return (rangeAdd + bean.maxsight[level]);
	}

	public void drawArea(Graphics g, float ox, float oy) {
		// These counters change once per draw, spinning the two rings in opposite directions.
		rotAngle++;
		rotAngle2--;
		int range1 = getMaxSight(level);
		int range2 = getMinSight(level);

		// The inner ring is drawn only for towers with a minimum range, tinted red, and the colour
		// is reset to white afterwards so later drawing is not tinted.
		if (range2 > 0) {
			g.setColor(1.0F, 0.0F, 0.0F, 1.0F);
			// The range image is drawn 2r by 2r with its corner r before the turret's position on
			// each axis, so it is centred on the turret.
			g.draw(BaseTurret.range.region, x + ox - range2, y + oy - range2, range2, range2, range2 * 2, range2 * 2, 1,
					1, rotAngle);
			g.setColor(1.0F, 1.0F, 1.0F, 1.0F);

		}

		g.draw(BaseTurret.range.region, x + ox - range1, y + oy - range1, range1, range1, range1 * 2, range1 * 2, 1, 1,
				rotAngle2);

	}

	/**
	 * Compared with an enemy's walkType and the tower's bulletType; BULLET_BOTH lets the tower hit
	 * either kind.
	 */
	public static final int BULLET_GROUND = 0;
	public static final int BULLET_SKY = 1;
	public static final int BULLET_BOTH = 2;

	public void drawBody(Graphics g, float ox, float oy) {
		if (anim != null)
			anim.paint(g, this.x + ox, this.y + oy);
	}

	/**
	 * Fakes a thick line by drawing copies shifted left and right by i up to w - 1; the i = 0 copy
	 * is drawn twice.
	 */
	public void drawLine(Graphics g, int x1, int y1, int x2, int y2, int w) {
		for (int i = 0; i < w; i++) {
			g.drawLine(x1 - i, y1, x2 - i, y2);
			g.drawLine(x1 + i, y1, x2 + i, y2);
		}
	}

	public TurretDef.TowerBean bean;

	public boolean canAtt = false;
	public boolean attacking = false;

	public boolean needRotate = true;
	public int multi = 1;

	/**
	 * Clears the ready flag so the next canAtt call runs the timer again, and starts the attack
	 * action for the current facing; turrets that don't rotate use action 1. Example: angle 90
	 * gives 97 / 15 = 6, plus 24 = 30.
	 */
	public void att() {
		canAtt = false;
		attacking = true;
		int act = (angle + 7) / angleStep;
		act = (needRotate ? act + aniSum : 1);

		this.anim.setAction(act, 1);
	}

	/**
	 * Splits total across x and y in proportion to dx and dy over the Manhattan length |dx| +
	 * |dy|, not the straight-line length. Example: dx 3, dy 1 and total 10 give 7.5 and 2.5. When
	 * both points coincide, the divisor is 0 and both parts are NaN.
	 */
	public float[] calcSpeed(float x1, float y1, float x2, float y2, int total) {
		float[] xy = new float[2];
		float l = x2 - x1;
		float h = y2 - y1;

		float lt = Math.abs(l) + Math.abs(h);
		xy[0] = l / lt * (total);
		xy[1] = h / lt * (total);
		return xy;
	}

	public boolean canAtt() {
		// While canAtt is already true the timer is frozen, so a shot that has been earned waits
		// for att().
		if (!canAtt) {
			saveState();
			// Burst timer, counted in calls made while canAtt is false. Within a volley, a shot is
			// allowed whenever singleDelayStep is 0, which recurs every singleDelay calls. After
			// attSum shots, the counters reset and attDelayStep runs through bean.delay[level]
			// calls. Example with attSum 2, singleDelay 6 and delay 4: call 1 fires, and
			// singleDelayStep climbs to 5 and wraps to 0 on call 6. Call 7 fires and starts the
			// cooldown, which wraps on call 10, so call 11 fires again. A delay of 0 keeps its
			// step at 0.
			if (attDelayStep == 0) {
				if (attSumStep < attSum) {
					if (singleDelayStep == 0) {
						attSumStep++;
						canAtt = true;
					}
					singleDelayStep = singleDelay == 0 ? 0 : (singleDelayStep + 1) % singleDelay;
				}
				if (attSumStep >= attSum) {
					attSumStep = 0;
					singleDelayStep = 0;
					attDelayStep = bean.delay[level] == 0 ? 0 : (attDelayStep + 1) % bean.delay[level];
				}
			} else {
				attDelayStep = bean.delay[level] == 0 ? 0 : (attDelayStep + 1) % bean.delay[level];
			}
		}

		return canAtt;
	}

	public void getAngle() {
		// Both parts of calcSpeed share one scale, so their ratio is the slope dy / dx.
		float[] speed = calcSpeed(x, y, target.x, target.y, 10);

		float tan = speed[1] / speed[0];
		// degree becomes the index of the first entry greater than the slope. A target left of the
		// turret, or one straight along y with a larger y, adds 180. If no entry is greater, or
		// the slope is NaN, degree keeps its old value.
		for (int i = 0; i < tanTable.length; i++) {
			if (tan < tanTable[i]) {
				degree = i;
				if (target.x - x < 0 || (target.x == x && target.y > y)) {
					degree += 180;
				}
				return;
			}
		}
	}

	/**
	 * 射程内的怪，取其中距离终点最近的那个
	 */
	public boolean inSight() {
		inSight.clear();
		target = null;

		// mm.aimedEnemy takes priority when it is alive, strictly between the minimum and maximum
		// sight, and of a kind this tower can hit. Otherwise every role in the map's linked list
		// is scanned with the same tests.
		if (mm.aimedEnemy != null) {
			BaseEnemy e = mm.aimedEnemy;
			if (e.hp > 0 && e.getDistance(this) > getMinSight(level) && e.getDistance(this) < getMaxSight(level)) {
				if (e.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH) {
					inSight.add(e);
					target = e;
					getAngle();
					return true;
				}
			}
		}

		Role e = map.roleList.start;
		while (e != null) {
			if (e instanceof BaseEnemy) {
				BaseEnemy be = (BaseEnemy) e;
				if (be.hp > 0 && be.getDistance(this) > getMinSight(level) && be.getDistance(this) < getMaxSight(level)) {
					if (be.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH) {
						inSight.add((BaseEnemy) e);
					}
				}
			}

			e = e.next;
		}
		// Pairwise swaps put the largest moveDistance first. For example, distances 4, 9, 6 end as
		// 9, 6, 4, and only index 0 is read.
		for (int i = 0; i < inSight.size(); i++) {
			for (int ii = i + 1; ii < inSight.size(); ii++) {
				BaseEnemy be1 = inSight.get(i);
				BaseEnemy be2 = inSight.get(ii);
				if (be1.moveDistance < be2.moveDistance) {
					inSight.set(ii, be1);
					inSight.set(i, be2);
				}
			}
		}

		BaseEnemy maxEnemy = null;
		if (inSight.size() > 0) {
			maxEnemy = inSight.get(0);
		}

		// Extra candidates are checked for hp and kind but not for range. One replaces the choice
		// only when its moveDistance is strictly larger, so a tie keeps the in-range enemy.
		for (int i = 0; i < extraSight.size(); i++) {
			BaseEnemy be = extraSight.get(i);
			if (be.hp <= 0)
				continue;
			if (be.bean.walkType != bean.bulletType && bean.bulletType != BULLET_BOTH)
				continue;
			if (maxEnemy == null) {
				maxEnemy = be;
			} else {
				if (maxEnemy.moveDistance < be.moveDistance) {
					maxEnemy = be;
				}
			}
		}

		target = maxEnemy;

		if (target != null) {
			getAngle();
			return true;
		}

		return false;
	}

	public void save(DataBase db) {
		// towerId is written first but load starts at x, so the caller must read it before calling
		// load. The field order here and in load must stay identical.
		db.putShort(towerId);
		db.putFloat(x);
		db.putFloat(y);
		db.putShort(level);
		db.putShort(angle);
		db.putShort(attDelayStep);
		db.putShort(attSumStep);
		db.putShort(singleDelayStep);

		anim.save(db);
	}

	public void load(DataInputStream dis) throws IOException {
		x = dis.readFloat();
		y = dis.readFloat();
		level = dis.readShort();
		// setLevel runs before angle and the timer are read, so a subclass's per-level values such
		// as attSum are set again before anim.load reads the saved animation state.
		setLevel(level);
		angle = dis.readShort();
		attDelayStep = dis.readShort();
		attSumStep = dis.readShort();
		singleDelayStep = dis.readShort();

		this.setTrueLocation(x, y);
		this.setCollidable(true);
		anim.load(dis);
	}

	/**
	 * Rolls the timer and ready flag back to the snapshot that saveState took at the start of the
	 * last canAtt pass that advanced it.
	 */
	public void restoreState() {
		canAtt = st_canAtt;
		attDelayStep = st_attDelayStep;
		attSumStep = st_attSumStep;
		singleDelayStep = st_singleDelayStep;
	}

	public boolean rotate() {
		// Returns true once angle is within one sector of degree; otherwise it turns one step the
		// shorter way round. Example: angle 345 and degree 10 give a gap of 335, so the else
		// branch adds 15 and wraps to 0, and the next call returns true.
		if (Math.abs(degree - angle) < angleStep) {
			return true;
		} else {
			if (Math.abs(angle - degree) < 180) {
				angle += (angle > degree ? -angleRotateStep : angleRotateStep);
			} else {
				angle -= (angle > degree ? -angleRotateStep : angleRotateStep);
			}
			angle = (angle + 360) % 360;
			return false;
		}
	}

	public void saveState() {
		st_canAtt = canAtt;
		st_attDelayStep = attDelayStep;
		st_attSumStep = attSumStep;
		st_singleDelayStep = singleDelayStep;
	}

	public void setExtraInSight(Vector<BaseEnemy> vector) {
		// Copies the elements into this turret's own list, replacing any candidates from the
		// previous call.
		extraSight.clear();
		for (int i = 0; i < vector.size(); i++) {
			extraSight.add(vector.get(i));
		}
	}

	public void setLevel(int level) {
		this.level = level;
		// Keeps the current action id so the facing and attack state carry over to the new level's
		// animation. level must be 0..MAX_LEVEL - 1, and init must already have built lvAnim.
		Playerr oldAnim = anim;
		this.anim = lvAnim[level];
		this.anim.setAction(oldAnim.currActionId, -1);
	}

	public void setNeedRotate(boolean needRotate) {
		this.needRotate = needRotate;
	}

	/** Tangent per degree; getAngle takes the first entry above the slope to the target. */
	public static final double[] tanTable = new double[] { -57.28996163075955, -28.636253282915796,
			-19.081136687728208, -14.30066625671192, -11.430052302761336, -9.514364454222598, -8.144346427974602,
			-7.115369722384225, -6.313751514675037, -5.671281819617711, -5.144554015970311, -4.704630109478459,
			-4.331475874284159, -4.010780933535847, -3.7320508075688763, -3.48741444384091, -3.270852618484142,
			-3.077683537175254, -2.9042108776758253, -2.7474774194546225, -2.6050890646938014, -2.4750868534162955,
			-2.355852365823754, -2.246036773904217, -2.1445069205095595, -2.0503038415792956, -1.962610505505151,
			-1.8807264653463334, -1.804047755271424, -1.7320508075688783, -1.6642794823505178, -1.6003345290410511,
			-1.5398649638145827, -1.4825609685127408, -1.4281480067421155, -1.3763819204711738, -1.3270448216204096,
			-1.279941632193079, -1.234897156535052, -1.19175359259421, -1.15036840722101, -1.1106125148291937,
			-1.0723687100246828, -1.0355303137905694, -1.0000000000000002, -0.9656887748070746, -0.9325150861376618,
			-0.9004040442978396, -0.8692867378162267, -0.8390996311772804, -0.809784033195007, -0.7812856265067176,
			-0.7535540501027946, -0.726542528005361, -0.7002075382097095, -0.6745085168424267, -0.649407593197511,
			-0.6248693519093275, -0.6008606190275607, -0.5773502691896257, -0.5543090514527691, -0.5317094316614787,
			-0.5095254494944289, -0.48773258856586177, -0.46630765815499864, -0.44522868530853593, -0.42447481620960476,
			-0.40402622583515707, -0.3838640350354163, -0.36397023426620256, -0.34432761328966516, -0.32491969623290645,
			-0.30573068145866067, -0.286745385758808, -0.267949192431123, -0.2493280028431807, -0.23086819112556334,
			-0.2125565616700221, -0.19438030913771864, -0.17632698070846534, -0.1583844403245364, -0.14054083470239132,
			-0.12278456090290465, -0.10510423526567673, -0.08748866352592402, -0.06992681194351064, -0.05240777928304162,
			-0.034920769491747904, -0.01745506492821751, -1.2246467991473532E-16, 0.017455064928217266,
			0.034920769491747654, 0.05240777928304093, 0.06992681194350994, 0.08748866352592378, 0.10510423526567649,
			0.12278456090290486, 0.1405408347023915, 0.15838444032453616, 0.1763269807084651, 0.1943803091377184,
			0.21255656167002185, 0.2308681911255631, 0.24932800284318044, 0.26794919243112225, 0.28674538575880726,
			0.30573068145866045, 0.3249196962329067, 0.3443276132896654, 0.3639702342662023, 0.383864035035416,
			0.4040262258351568, 0.4244748162096045, 0.44522868530853565, 0.46630765815499836, 0.48773258856586094,
			0.5095254494944281, 0.5317094316614783, 0.5543090514527694, 0.577350269189626, 0.6008606190275604,
			0.6248693519093271, 0.6494075931975105, 0.6745085168424263, 0.7002075382097092, 0.7265425280053607,
			0.7535540501027936, 0.7812856265067165, 0.8097840331950067, 0.8390996311772799, 0.869286737816227,
			0.9004040442978399, 0.9325150861376613, 0.9656887748070742, 0.9999999999999997, 1.0355303137905687,
			1.0723687100246824, 1.110612514829192, 1.1503684072210083, 1.1917535925942093, 1.2348971565350526,
			1.2799416321930794, 1.32704482162041, 1.3763819204711731, 1.4281480067421135, 1.4825609685127386,
			1.5398649638145834, 1.6003345290410502, 1.664279482350517, 1.7320508075688754, 1.8040477552714211,
			1.8807264653463323, 1.9626105055051497, 2.0503038415792942, 2.1445069205095604, 2.246036773904217,
			2.3558523658237522, 2.4750868534162938, 2.605089064693798, 2.7474774194546168, 2.904210877675823,
			3.077683537175252, 3.2708526184841364, 3.4874144438409127, 3.732050807568879, 4.010780933535844,
			4.33147587428415, 4.704630109478443, 5.144554015970316, 5.67128181961771, 6.313751514675036, 7.115369722384189,
			8.144346427974556, 9.514364454222514, 11.430052302761332, 14.300666256711871, 19.08113668772836,
			28.636253282915778, 57.28996163075947, 5.443746451065123E15, -57.28996163076068, -28.63625328291608,
			-19.081136687728495, -14.300666256711946, -11.43005230276138, -9.514364454222548, -8.14434642797458,
			-7.115369722384209, -6.313751514675051, -5.671281819617723, -5.144554015970326, -4.704630109478452,
			-4.331475874284157, -4.01078093353585, -3.7320508075688847, -3.4874144438409176, -3.270852618484141,
			-3.0776835371752553, -2.9042108776758266, -2.74747741945462, -2.605089064693801, -2.4750868534162964,
			-2.355852365823755, -2.246036773904219, -2.1445069205095626, -2.050303841579296, -1.9626105055051515,
			-1.8807264653463338, -1.8040477552714227, -1.732050807568877, -1.6642794823505183, -1.6003345290410513,
			-1.5398649638145845, -1.4825609685127397, -1.4281480067421146, -1.3763819204711742, -1.3270448216204112,
			-1.2799416321930803, -1.2348971565350535, -1.1917535925942102, -1.1503684072210103, -1.110612514829192,
			-1.0723687100246821, -1.0355303137905696, -1.0000000000000004, -0.9656887748070748, -0.9325150861376629,
			-0.9004040442978414, -0.8692867378162269, -0.8390996311772805, -0.8097840331950066, -0.7812856265067172,
			-0.7535540501027942, -0.7265425280053612, -0.7002075382097104, -0.6745085168424275, -0.6494075931975105,
			-0.6248693519093277, -0.6008606190275608, -0.5773502691896264, -0.5543090514527699, -0.5317094316614788,
			-0.5095254494944291, -0.48773258856586194, -0.46630765815499825, -0.4452286853085361, -0.4244748162096049,
			-0.4040262258351572, -0.3838640350354164, -0.3639702342662032, -0.34432761328966527, -0.32491969623290656,
			-0.30573068145866084, -0.28674538575880765, -0.26794919243112264, -0.24932800284318082, -0.23086819112556348,
			-0.21255656167002268, -0.1943803091377183, -0.176326980708465, -0.15838444032453655, -0.1405408347023919,
			-0.12278456090290524, -0.1051042352656773, -0.08748866352592415, -0.06992681194351076, -0.052407779283040856,
			-0.03492076949174758, -0.017455064928217634, 0.0, 0.017455064928217585, 0.03492076949174773,
			0.052407779283041196, 0.06992681194351041, 0.08748866352592401, 0.10510423526567646, 0.1227845609029046,
			0.14054083470239145, 0.15838444032453627, 0.17632698070846498, 0.19438030913771848, 0.2125565616700221,
			0.2308681911255631, 0.24932800284318068, 0.2679491924311227, 0.2867453857588079, 0.30573068145866034,
			0.3249196962329063, 0.34432761328966527, 0.36397023426620234, 0.3838640350354158, 0.4040262258351568,
			0.4244748162096047, 0.4452286853085361, 0.4663076581549986, 0.4877325885658614, 0.5095254494944288,
			0.5317094316614788, 0.554309051452769, 0.5773502691896257, 0.6008606190275604, 0.6248693519093275,
			0.6494075931975104, 0.6745085168424265, 0.7002075382097097, 0.7265425280053609, 0.7535540501027942,
			0.7812856265067174, 0.8097840331950072, 0.8390996311772799, 0.8692867378162267, 0.9004040442978399,
			0.9325150861376618, 0.9656887748070739, 0.9999999999999999, 1.0355303137905694, 1.0723687100246826,
			1.1106125148291928, 1.1503684072210092, 1.19175359259421, 1.234897156535051, 1.2799416321930785,
			1.3270448216204098, 1.3763819204711734, 1.4281480067421144, 1.4825609685127403, 1.5398649638145825,
			1.6003345290410504, 1.6642794823505174, 1.7320508075688767, 1.8040477552714236, 1.8807264653463318,
			1.9626105055051504, 2.050303841579296, 2.1445069205095586, 2.246036773904215, 2.355852365823753,
			2.4750868534162946, 2.6050890646938023, 2.7474774194546216, 2.904210877675822, 3.0776835371752527,
			3.2708526184841404, 3.4874144438409087, 3.7320508075688776, 4.0107809335358455, 4.331475874284153,
			4.704630109478456, 5.144554015970307, 5.671281819617707, 6.313751514675041, 7.115369722384207,
			8.144346427974593, 9.514364454222587, 11.43005230276132, 14.300666256711942, 19.08113668772816,
			28.636253282915515, 57.289961630759144, 1.633123935319537E16 };
}
