/*
 * An enemy unit on a defense map, with two ways of moving: ground units follow a tile path held in
 * path and pIndex, and sky units fly straight toward targetX and targetY. Each frame, extraMove
 * either runs the death sequence or counts down the speed buff and moves the flyer, and the draw
 * methods paint the body, a hurt tint, the shield and the hp and shield bars. Damage enters
 * through hurt, and die starts a dieLimit-frame death that ends with the unit removed from the
 * map's role list. save and load use one shared field order, with path data only for ground units.
 */
package com.brivavan.littlesoldiers.enemy;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.ai.AIList;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.bullet.Coins;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.LevelData;

import java.io.DataInputStream;
import java.io.IOException;

public class BaseEnemy extends Role {

	/**地面单位*/
	public final static int WALK_GROUND=0;
	/**空中单位*/
	public final static int WALK_SKY=1;
	/**飞机离地高度*/
	public final static int planeHeight=100;
	
	/**
	 * Indexes Enemys.datas. Id 0 counts as people and ids 7, 8 and 9 count as planes, and that
	 * choice decides how the unit is drawn and how it dies.
	 */
	public int enemyId;
	public Enemys.EnemysBean bean;
	/**
	 * Set by die(). While it is true, extraMove runs the death countdown instead of normal
	 * movement.
	 */
	public boolean die;
	public LSDefenseMapManager wmm;
	/**飞行目标*/
	public int targetX,targetY;
	
	public int entrance;
	
	/**护盾&最大护盾&最大血量&血量*/
	public float shield,maxShield,maxHp,hp;
	public Playerr shieldAni,hpAni;
	/**
	 * Pixels above y where the bars are drawn, taken from frame 0 in init. A frame rectangle with
	 * y of -40 gives 56.
	 */
	public int hpHeight;
	
	/**
	 * Built only at HIGH graphics for units other than people: two Smoke and two Flame players.
	 * die() fills their offsets in smokePt.
	 */
	public Playerr[] smoke;
	public Point[] smokePt;
	public Rectangle rect;
	
	/**
	 * Counts from 0 to dieLimit. The fade alpha is (dieLimit-dieStep)/dieLimit, so step 25 of 100
	 * gives 0.75.
	 */
	public int dieStep;
	/**死亡帧数*/
	public int dieLimit=100;
	
	/**
	 * Frames left on speedBuffEffect. When the count reaches 0 in extraMove, the multiplier goes
	 * back to 1.
	 */
	public int buffRemain;
	public float speedBuffEffect=1.0f;
	
	/**
	 * Grows by the current speed each living frame. Sky units and units with special==1 start at
	 * 500.
	 */
	public float moveDistance;
	private int moveStep;
	
	public int extraMoney;

	/**
	 * Packed ARGB. A nonzero value makes both draw methods paint a tinted overlay pass until
	 * hurtColorDelay runs out.
	 */
	public int hurtColor;
	public boolean hurtFilterColor;
	public int hurtColorDelay;

	public void setHurtColor(int color, int delay, boolean filter) {
		hurtColor = color;
		hurtColorDelay = delay;
		hurtFilterColor = filter;
	}
	
	public int wave;
	
	/**
	 * Shows the map manager's aim marker over the unit, and for planes also a red additive pass.
	 */
	private boolean aimed;
	
	/**
	 * Does not call init, so bean, anim and wmm stay null until init or load runs.
	 */
	public BaseEnemy(Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		depth=10000f;
		id=-1;
	}
	
	public BaseEnemy(int enemyId, Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		id=-1;
		setBaseLoc(x, y);
		this.enemyId=enemyId;
		init();
	}
	
	@Override
	public void init(){
		// enemyId must be a valid index into Enemys.datas.
		bean=Enemys.datas[enemyId];
		
		if(bean.walkType==WALK_SKY||bean.special==1){
			moveDistance=500f;
		}
		
		if(bean.walkType==WALK_SKY){
			depth=10000f;
		}
		
		setSpeed(bean.speed);
		name=bean.name;
		
		hpAni=new Playerr(Sys.spriteRoot+"HP");
		anim=new Playerr(Sys.spriteRoot+bean.anim);
		// shield is usually still 0 here. The draw methods create shieldAni later if a shield
		// appears.
		if(shield>0){
			shieldAni=new Playerr(Sys.spriteRoot+"SHIELD");
		}
		
		if(Statics.GRAPHICS_LEVEL==Statics.HIGH && enemyId!=0){
			smoke=new Playerr[4];
			smokePt=new Point[smoke.length];
			for(int i=0;i<smokePt.length;i++){
				smokePt[i]=new Point();
			}
			smoke[0]=new Playerr(Sys.spriteRoot+"Smoke");
			smoke[1]=new Playerr(Sys.spriteRoot+"Smoke");
			smoke[2]=new Playerr(Sys.spriteRoot+"Flame");
			smoke[3]=new Playerr(Sys.spriteRoot+"Flame");
		}
		
		// Action 0 has to be set before setRect and hpHeight, since both read frame 0.
		anim.setAction(0, -1);
		setRect();
		hpHeight=-(int)anim.getFrame(0).getRectangle().y+16;
		// map.mm must be an LSDefenseMapManager, or this cast throws.
		wmm=(LSDefenseMapManager) map.mm;
	}
	
	@Override
	public void setRect() {
		rect=anim.getFrame(0).getRectangle();
		width=(int)rect.width;
		height=(int)rect.height;
	}
	
	public void setEntrance(int entrance){
		this.entrance=entrance;
	}
	
	public void setExtraMoney(int m){
		this.extraMoney=m;
		if(m!=0)System.out.println("BaseEnemy.setExtraMoney("+m+")");
	}
	
	public void setAimed(boolean aimed){
		this.aimed=aimed;
	}
	
	/**
	 * Splits speed over the axes so that |sx|+|sy| equals speed (Manhattan, not Euclidean). For
	 * dst (30,-10) and speed 4, divi is 40 and the result is (3,-1). If the start equals the
	 * target, divi is 0 and both parts become NaN.
	 */
	public float[] calcSpeed(float sx, float sy, float tx, float ty, float speed) {
		float[] s = new float[2];
		float dstX = tx - sx;
		float dstY = ty - sy;
		float divi = Math.abs(dstX) + Math.abs(dstY);
		s[0] = dstX / divi * speed;
		s[1] = dstY / divi * speed;
		return s;
	}
	
	/**
	 * A shield takes half the damage. Example: shield 10 and damage 30 give shield -5, and hp then
	 * loses 10, so 20 damage was absorbed. shield is left negative, which is harmless because
	 * every check uses >0.
	 */
	public void hurt(float damage, boolean piercing){
		if(piercing||shield<=0){
			hp-=damage;
		}else{
			shield-=damage/2f;
			if(shield<0){
				hp+=shield*2f;
			}else{
				if(shieldAni!=null)shieldAni.setAction(1, 1);
			}
		}
		// Makes the shield bar blink for a few frames: it is drawn only when flashHp is even, and
		// flashHp drops once per draw.
		if(piercing && shield>0){
			flashHp=6;
		}
	}
	
	/**
	 * Keeps the strongest slowdown (smallest factor), but always replaces the duration. With 0.5
	 * active, adding 0.8 for 30 frames leaves 0.5 running for 30 frames.
	 */
	public void addBuffSpeed(float b, int remain){
		if(speedBuffEffect>b){
			speedBuffEffect=b;
		}
		buffRemain=remain;
	}
	
	@Override
	public void drawBody(Graphics g, float ox, float oy) {
		
		// Planes are painted by drawPlane instead.
		if(isPlane()){
			return;
		}
		
		if(flashHp>0)flashHp--;
		
		if(die){
			float color=1f;
			color=(float)(dieLimit-dieStep)/(float)dieLimit;
			// People fade out in white, and other units fade out darkened.
			if(isPeople()) g.setColor(1f,1f,1f,color);
			else g.setColor(0.1f,0.1f,0.1f,color);
			anim.paint(g, this.x+ox, this.y+oy);
			if(smoke!=null){
				g.setColor(1f,1f,1f);
				for(int i=0;i<smoke.length;i++){
					smoke[i].paint(g, this.x+smokePt[i].x+ox, this.y+smokePt[i].y+oy);
				}
			}
			g.setColor(1f,1f,1f,1f);
		}else{
			anim.paint(g, this.x+ox, this.y+oy);
			if(aimed){
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x+ox, y+oy);
			}
		}
		
		if(hurtColor!=0){
			hurtColorDelay--;
			// 0x80FF0000 decodes to alpha 0.5 and red 1 with green and blue 0.
			float alpha=(hurtColor >>> 24 & 0xFF)/255f;
			float r=(hurtColor >>> 16 & 0xFF)/255f;
			float	green=(hurtColor >>> 8 & 0xFF)/255f;
			float	blue=(hurtColor & 0xFF)/255f;
			g.setColor(r,green,blue,alpha);
			// Filter mode uses additive blending, and the next line restores normal alpha
			// blending.
			if(hurtFilterColor)g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			anim.paint(g, x+ox, y+oy);
			if(hurtFilterColor)g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			g.setColor(1f,1f,1f,1f);
			if(hurtColorDelay<=0){
				hurtColor=0;
			}
		}
		
		if(shield>0){
			if(shieldAni==null)shieldAni=new Playerr(Sys.spriteRoot+"SHIELD");
			shieldAni.playAction();
			// hurt plays action 1 once on a shield hit. When it ends, the looping action 0
			// resumes.
			if(shieldAni.isEnd())shieldAni.setAction(0, -1);
			shieldAni.paint(g, x+ox, y-height/2+oy);
		}
		
		if(hp>0){
			float perc=hp/maxHp;
			// The bar frame is scaled by perc and moved left by (1-perc)*12.5, so perc 0.6 shifts
			// it 5 pixels. Frame 0 is painted last, on top.
			hpAni.getFrame(1).paintFrame(g, x+ox-(1-perc)*12.5f, y+oy-hpHeight, 0, true, perc, 1.0f);
			
			if(shield>0 && flashHp%2==0){
				perc=shield/maxShield;
				hpAni.getFrame(2).paintFrame(g, x+ox-(1-perc)*12.5f, y+oy-hpHeight, 0, true, perc, 1.0f);
			}
			
			hpAni.getFrame(0).paintFrame(g, x+ox, y+oy-hpHeight);
		}
		
		
	}
	
	private int flashHp;
	
	/**
	 * Draws the shadow at y+planeHeight, then the body. While dying, the body sinks toward the
	 * shadow and shrinks.
	 */
	public void drawPlane(Graphics g, float ox, float oy) {
		
		if(flashHp>0)flashHp--;
		
		float color=1f;
		if(die){
			color=(float)(dieLimit-dieStep)/(float)dieLimit;
		}
		if(isPlane()){
			// 影子透明度最多0.5
			if(color>0.5f)color=0.5f;
			g.setColor(0,0,0,color);
			anim.paint(g, this.x+ox, this.y+planeHeight+oy);
			g.setColor(1f,1f,1f,1f);
			if(aimed){
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x+ox, y+oy);
			}
		}
		if(die){
			g.setColor(0.5f,0.5f,0.5f,1);
			// Scale goes from 1 down to 0.5. At dieStep 50 of 100 the zoom is 0.75 and, by integer
			// division, the drop is 50 pixels.
			float zoomer=(float)(dieLimit-dieStep)/(float)dieLimit*0.5f+0.5f;
			anim.getCurrFrame().paintFrame(g, x+ox, y+dieStep*planeHeight/dieLimit+oy, 15f, false, true, zoomer, zoomer);
			if(smoke!=null){
				g.setColor(1f,1f,1f);
				for(int i=0;i<smoke.length;i++){
					smoke[i].paint(g, this.x+smokePt[i].x+ox, this.y+smokePt[i].y+dieStep*planeHeight/dieLimit+oy);
				}
			}
			g.setColor(1f,1f,1f,1f);
		}else{
			anim.paint(g, this.x+ox, this.y+oy);
			if(aimed){
				// A second red additive pass marks an aimed plane.
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				g.setColor(1f,0.21f,0.21f,1f);
				anim.paint(g, this.x+ox, this.y+oy);
				g.setColor(1f,1f,1f,1f);
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		if(hurtColor!=0){
			hurtColorDelay--;
			float alpha=(hurtColor >>> 24 & 0xFF)/255f;
			float r=(hurtColor >>> 16 & 0xFF)/255f;
			float	green=(hurtColor >>> 8 & 0xFF)/255f;
			float	blue=(hurtColor & 0xFF)/255f;
			g.setColor(r,green,blue,alpha);
			if(hurtFilterColor)g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			anim.paint(g, x+ox, y+oy);
			if(hurtFilterColor)g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			g.setColor(1f,1f,1f,1f);
			if(hurtColorDelay<=0){
				hurtColor=0;
			}
		}
		
		if(shield>0){
			if(shieldAni==null)shieldAni=new Playerr(Sys.spriteRoot+"SHIELD");
			shieldAni.playAction();
			if(shieldAni.isEnd())shieldAni.setAction(0, -1);
			shieldAni.paint(g, x+ox, y-height/2+oy);
		}
		
		if(hp>0){
			float perc=hp/maxHp;
			hpAni.getFrame(1).paintFrame(g, x+ox-(1-perc)*12.5f, y+oy-hpHeight, 0, true, perc, 1.0f);
			if(shield>0 && flashHp%2==0){
				perc=shield/maxShield;
				hpAni.getFrame(2).paintFrame(g, x+ox-(1-perc)*12.5f, y+oy-hpHeight, 0, true, perc, 1.0f);
			}
			hpAni.getFrame(0).paintFrame(g, x+ox, y+oy-hpHeight);
		}
		
	}
	
	
	public boolean isPeople(){
		return enemyId==0;
	}
	
	public boolean isPlane(){
		return enemyId==7 || enemyId==8 || enemyId==9;
	}

	/**
	 * One buffer reused by getLocationNextStep, so each call overwrites the array the previous
	 * call returned.
	 */
	public float[] locNextStep=new float[2];
	
	/**
	 * Picks the action from the larger axis: 1 up, 0 down, 2 left, 3 right. A target offset of
	 * (-50, 20) gives 2. moveX becomes nonzero here and extraMove sets it back to 0 once the
	 * target is within speed*2 on both axes.
	 */
	public void setFlyTarget(int tx, int ty){
		targetX=tx;
		targetY=ty;
		
		moveX=1f;
		
		if(Math.abs(targetY-y)>Math.abs(targetX-x)){
			if(targetY<y){
				anim.setAction(1);
			}else{
				anim.setAction(0);
			}
		}else{
			if(targetX<x){
				anim.setAction(2);
			}else{
				anim.setAction(3);
			}
		}
	}
	
	/**
	 * Predicts the position after s frames by running the ground movement on the real fields and
	 * then restoring pIndex, moveX, moveY, x and y. Each frame moves along x first, then y, at the
	 * buffed speed. path must be non-null once the pending move is used up.
	 */
	public float[] getLocationNextStep(int s){
		int tp=pIndex;
		float tmoveX=moveX;
		float tmoveY=moveY;
		float tx=x;
		float ty=y;
		float speed=getSpeed();
		while(s>0){
			s-=1;
			if(moveX!=0||moveY!=0){
				if(moveX>0){
					if(moveX>speed){
						moveX-=speed;
						x+=speed;
					}else{
						x+=moveX;
						moveX=0;
					}
				}else if(moveX<0){
					if(moveX<-speed){
						moveX+=speed;
						x-=speed;
					}else{
						x+=moveX;
						moveX=0;
					}
				}else if(moveY>0){
					if(moveY>speed){
						moveY-=speed;
						y+=speed;
					}else{
						y+=moveY;
						moveY=0;
					}
				}else if(moveY<0){
					if(moveY<-speed){
						moveY+=speed;
						y-=speed;
					}else{
						y+=moveY;
						moveY=0;
					}
				}
			}else{
				if(pIndex>=path.length)break;
				// 路径点: 低16位为格子x, 高16位为格子y
				int toX = ((path[pIndex] & 0x0000FFFF) * PMap.tileWH) + (PMap.tileWH >> 1);
				// For example, 0x00030005 is tile (5,3), so its centre is 5*tileWH+tileWH/2,
				// 3*tileWH+tileWH/2.
				int toY = ((path[pIndex] >>> 16) * PMap.tileWH) + (PMap.tileWH >> 1);
				moveX=toX-x;
				moveY=toY-y;
				pIndex++;
				if(pIndex>=path.length)break;
			}
		}
		locNextStep[0]=x;
		locNextStep[1]=y;
		pIndex=tp;
		moveX=tmoveX;
		moveY=tmoveY;
		x=tx;
		y=ty;
		return locNextStep;
	}
	
	/**
	 * Centre of the tile the unit is heading for, or the current x when there is no path left.
	 */
	public float getNextX(){
		if(path!=null&&pIndex<path.length){
			return (path[pIndex] & 0x0000FFFF) * PMap.tileWH + (PMap.tileWH >> 1);
		}
		return x;
	}
	
	public float getNextY(){
		if(path!=null&&pIndex<path.length){
			return (path[pIndex] >>> 16) * PMap.tileWH + (PMap.tileWH >> 1);
		}
		return y;
	}
	
	/**
	 * Linear scan over the whole path, including tiles already passed. path must not be null.
	 */
	public boolean pathInTile(int x, int y){
		for (int i = 0; i < path.length; i++) {
			int tileX=(path[i] & 0x0000FFFF);
			int tileY=(path[i] >>> 16);
			if(tileX==x&&tileY==y){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean inPath(){
		return path!=null&&pIndex<path.length;
	}
	
	/**
	 * x is the horizontal centre and y the bottom edge, so the unit spans x±width/2 and
	 * y-height..y.
	 */
	public boolean inScreen(int sx, int sy, int sw, int sh){
		return !(x+(width>>1)<sx) && !(x-(width>>1)>sx+sw) && !(y<sy) && !(y-height>sy+sh);
	}
	
	/**
	 * scoreRate is a percentage. Score 50 at rate 120 gives 60, truncated to an int.
	 */
	public int getScore(){
		return (int) (bean.score*LevelData.scoreRate[wmm.level][wmm.diff]/100f);
	}
	
	@Override
	public float getSpeed(){
		return super.getSpeed()*speedBuffEffect;
	}
	
	@Override
	protected void playAniState(PMap pmap) {
		if(hp>0&&bean.walkType==WALK_GROUND){
			// The action is reset only when the direction changes, so the walk loop isn't
			// restarted every frame.
			if(anim.currActionId!=getDirect()){
				anim.setAction(getDirect(), -1);
			}
		}
	}
	
	@Override
	public boolean walkTo(int tx, int ty){
		boolean r=false;
		int ttp=pIndex;
		int[] tpath=path;
		// On failure, the old path and index are put back. A new path starts at index 1, not 0.
		int[] newPath = entity.request(this, tx, ty);
		if (newPath != null) {
			path=newPath;
			pIndex=1;
			r=true;
		}else{
			r=false;
			path=tpath;
			pIndex=ttp;
		}
		return r;
	}
	
	@Override
	protected boolean extraMove(PMap pmap) {
		anim.playAction();
		if(die){
			// A dying plane keeps flying toward its target at half speed while it falls.
			if(isPlane()){
				float spd=getSpeed()*0.5f;
				if(bean.walkType==WALK_SKY){
					float[] speeds=calcSpeed(x, y, targetX, targetY, spd);
					x+=speeds[0];
					y+=speeds[1];
					// The arrival check uses the unbuffed speed field, not spd.
					if(Math.abs(x-targetX)<=speed*2&&Math.abs(y-targetY)<=speed*2){
						moveX=0;
					}
					moveDistance+=spd;
				}
			}
			if(dieStep<dieLimit){
				dieStep++;
				if(smoke!=null){
					for(int i=0;i<smoke.length;i++){
						smoke[i].playAction();
					}
				}
			}else{
				// When the countdown ends, a plane sets off four explosions, a sound and a screen
				// shake. Every unit is then hidden and removed from roleList.
				if(isPlane()){
					Rectangle r=anim.getCurrFrame().getRectangle();
					for(int i=0;i<4;i++){
						// A random point inside the frame rectangle, halved.
						int xx=((Tool.getRandom((int)r.width)+(int)r.x))>>1;
						int yy=((Tool.getRandom((int)r.height)+(int)r.y))>>1;
						// Adding planeHeight puts the explosions at the shadow, where the falling wreck ends
						// after dieLimit frames.
						yy+=planeHeight;
						LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_cannon", 0, x+xx, y+yy, false));
					}
					if(Global.enableSound)SoundPlayer.play(Sys.soundRoot + "explo0.ogg");
					ScFuncLib.shock(6, 3);
				}
				this.setVisible(false);
				pmap.roleList.remove(this);
			}
			return true;
		}else{
			moveStep++;
			if(buffRemain>0){
				buffRemain--;
				if(buffRemain==0){
					speedBuffEffect=1f;
				}
			}
			float spd=getSpeed();
			if(bean.walkType==WALK_SKY){
				float[] speeds=calcSpeed(x, y, targetX, targetY, spd);
				x+=speeds[0];
				y+=speeds[1];
				if(Math.abs(x-targetX)<=speed*2&&Math.abs(y-targetY)<=speed*2){
					moveX=0;
				}
				moveDistance+=spd;
				return true;
			}else{
				moveDistance+=spd;
				return false;
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
		if(shieldAni!=null){
			shieldAni.clear();
			shieldAni=null;
		}
		if(hpAni!=null){
			hpAni.clear();
			hpAni=null;
		}
		if(smoke!=null){
			for(int i=0;i<smoke.length;i++){
				if(smoke[i]!=null){
					smoke[i].clear();
					smoke[i]=null;
				}
			}
			smoke=null;
		}
		smokePt=null;
	}
	
	/**
	 * People switch to their death action, four ids after the current one. Other units with smoke
	 * get random offsets, lifted 100 pixels for planes. Each death drops coins worth bean.money.
	 */
	public void die(){
		die=true;
		dieStep=0;
		if(isPeople()){
			anim.setAction(anim.currActionId+4, -1);
		}
		if(enemyId!=0 && smokePt!=null){
			Rectangle r=anim.getCurrFrame().getRectangle();
			for(int i=0;i<smokePt.length;i++){
				smokePt[i]=new Point();
				smokePt[i].x=((Tool.getRandom((int)r.width)+(int)r.x))>>1;
				smokePt[i].y=((Tool.getRandom((int)r.height)+(int)r.y))>>1;
				if(isPlane()){
					smokePt[i].y-=100;
				}
			}
		}
		LSDefenseMapManager.addExplo(Coins.newObject(Sys.spriteRoot+"Bullet00", 13, x, y, false, bean.money));
	}

	public void initHp(float mhp) {
		maxHp=mhp;
		hp=mhp;
	}

	/**
	 * Field order and types must match load exactly. Values written with putShort keep only 16
	 * bits.
	 */
	public void save(DataBase dataBase) {
		dataBase.putShort(enemyId);
		dataBase.putShort(entrance);
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(targetX);
		dataBase.putShort(targetY);
		dataBase.putFloat(shield);
		dataBase.putFloat(maxShield);
		dataBase.putFloat(maxHp);
		dataBase.putFloat(hp);
		dataBase.putFloat(moveX);
		dataBase.putFloat(moveY);
		dataBase.putFloat(moveDistance);
		dataBase.putShort(moveStep);
		dataBase.putFloat(speedBuffEffect);
		dataBase.putShort(buffRemain);
		dataBase.putShort(wave);
		// Only ground units store their path. Sky units rebuild their movement from the target
		// point.
		if(bean.walkType==WALK_GROUND){
			dataBase.putShort(pIndex);
			dataBase.putShort(path.length);
			for(int i=0;i<path.length;i++){
				dataBase.putInt(path[i]);
			}
		}
	}

	public void load(DataInputStream dis) throws IOException {
		enemyId=dis.readShort();
		entrance=dis.readShort();
		// init runs with the loaded id so that bean and anim exist, and then the fields below
		// overwrite its defaults.
		this.init();
		x=dis.readFloat();
		y=dis.readFloat();
		targetX=dis.readShort();
		targetY=dis.readShort();
		shield=dis.readFloat();
		maxShield=dis.readFloat();
		maxHp=dis.readFloat();
		hp=dis.readFloat();
		moveX=dis.readFloat();
		moveY=dis.readFloat();
		moveDistance=dis.readFloat();
		moveStep=dis.readShort();
		speedBuffEffect=dis.readFloat();
		buffRemain=dis.readShort();
		wave=dis.readShort();
		setBaseLoc(x, y);
		if(bean.walkType==WALK_GROUND){
			// Ground units get AI 0 back. Flyers go through setFlyTarget, which sets moveX to 1
			// over the loaded value.
			ai = AIList.getAI(0, this);
			pIndex=dis.readShort();
			path=new int[dis.readShort()];
			for(int i=0;i<path.length;i++){
				path[i]=dis.readInt();
			}
		}else{
			this.setFlyTarget(targetX, targetY);
		}
	}
	
}
