/*
 * Holds the Simplified Chinese texts and copies them into Lan's fields of the same names in init,
 * which also sets Lan.TYPE to Lan.CN_ZH. Unlike CN_TW and KR, it supplies its own buyPointsPrice,
 * so after this init the price labels are not EN's. Arrays go to Lan by reference: editing an
 * element here later shows through Lan, but assigning a new array here does not until init runs
 * again. The arrays keep the slot order used by the other language classes, such as 45 level names
 * and 17 help entries.
 */
package com.brivavan.littlesoldiers.lan;

/**
 * Simplified Chinese texts, copied into Lan by init.
 */
public class CN_ZH {
	/**
	 * Continue, start and weapon upgrade, in the same order as the other languages.
	 */
	public static String[] mainMenuStrs = { "继续游戏", "开始游戏", "武器升级"};
	public static String option = "选项";
	public static String version = "版本：";
	public static String modeSelect = "模式选择";
	/**
	 * Three difficulty labels: easy, normal, hell.
	 */
	public static String[] diffNames = {"娱乐难度", "普通难度", "地狱难度"};
	/**
	 * Index 3 is the challenge mode that achieveDescript entries 15 to 17 refer to.
	 */
	public static String[] mode = {"经典模式", "普通模式", "无尽模式", "挑战模式"};
	public static String exp = "经验：";
	public static String upgradePts = " 升级点数";
	
	/**
	 * Nine medals. Each appears in achieveName three times, once per medalType suffix, at index
	 * medal * 3 + tier; for example, medal 8 at bronze is index 24.
	 */
	public static String[] medalName = {"陆军功绩勋章", "资源节约勋章", "终身成就勋章", "盟军防御勋章", "机枪射手勋章", "紫心勋章", "英雄勋章", "轰炸机勋章", "固守勋章"};
	/**
	 * Six point-pack price labels, in yuan.
	 */
	public static String[] buyPointsPrice = {"1元", "3元", "5元", "10元", "15元", "25元"};
	
	/**
	 * The six towers in TurretDef order, then the bomber, then ten enemy kinds, 17 in all.
	 * helpInfos is parallel to it.
	 */
	public static String[] helpNames = {"机枪阵地", "烟雾弹阵地", "单兵导弹筒阵地", 
		"火焰喷射器阵地", "防空导弹阵地", "重型加农炮阵地",
		"B-29重型轰炸机", "步兵", "履带式摩托车", 
		"VW82型吉普车", "欧宝-闪电运兵卡车", "德军三号坦克", 
		"豹式坦克", "虎式坦克", "亨舍尔HS-123战斗机", 
		"福克沃尔夫FW-190战斗机", "齐柏林飞艇"};
	
	/**
	 * Entries 1 and 5 are the sound-on and sound-off labels.
	 */
	public static String[] gameMenu = {"重新开始", "声音：开", "保存游戏", "帮助","回主菜单", "声音：关"};
	/**
	 * Label for skipping the ten steps in tut.
	 */
	public static String skipTut = "跳过教学";
	public static String pts = " 点";
	/**
	 * The inner spaces keep the mode and difficulty labels the same width.
	 */
	public static String loadingMode = "模式        ：";
	public static String loadingDiff = "难度        ：";
	public static String lose = "任务失败";
	public static String win = "任务成功";

	/**
	 * The * is a literal character of this string; init passes the text to Lan.starsnow unchanged.
	 */
	public static String starsnow = "你已获得 * 颗星";
	/**
	 * The star counts 20 and 60 are part of the text, not values filled in.
	 */
	public static String need20stars = "需要20颗星才能解锁这些关卡";
	public static String need60stars = "需要60颗星才能解锁这些关卡";
	public static String ifyoulike = "如果你喜欢我们的游戏，请为它+1并给我们五星好评来支持我们！";
	public static String sdcardnotavailable = "SD卡或内置SD卡不可用，请确保其可用后再试。";
	public static String score = "分数：";
	public static String life = "生命：";
	public static String type = "类型：";
	public static String damage = "伤害：";
	public static String effect = "效果：";
	public static String speed = "速度：";
	public static String range = "射程：";
	/**
	 * Shown where a tower has a delay of 0, which TurretDef.TowerBean.delay describes as showing
	 * DOT.
	 */
	public static String dot = "持续伤害";
	/**
	 * ROUND and ROUND1 are the text before and after a wave number, with each space on the side
	 * next to the number.
	 */
	public static String ROUND = "第 ";
	public static String ROUND1 = " 波";
	public static String hp = "生命值：";
	public static String sum = "数量：";
	public static String fly = "飞行";
	/**
	 * Column headings in the order name, difficulty, score and wave.
	 */
	public static String[] scoreStr = {"名称", "难度", "分数", "波数"};
	public static String start = "开始";
	public static String upgradeunits = "升级部队";
	public static String ok = "确定";
	public static String no = "否";
	public static String yes = "是";
	public static String wanttocontinue = "  是否从最近的存档点继续？";
	/**
	 * Four groups of label plus two choices: graphics, sound, play and controls. Index 8 is empty
	 * because play offers only the grid choice, and the blank keeps the controls group at 9 to 11.
	 */
	public static String[] optionStrs = {"画质：", "低", "高", "声音：", "开", "关", "玩法：", "网格", "", "操控：", "大", "小"};
	public static String points = "升级点数：";
	/**
	 * Its 10000-score-per-point rate repeats tip[2]; both are plain literals, so a change to the
	 * rate needs both edited.
	 */
	public static String getMorePoint = "升级点数不足！（在游戏中每获得10000分可增加1个升级点数。）";
	/**
	 * One description per helpNames index. Index 4's warning about the blind area above the
	 * missile tower matches that tower's minsight of 60 pixels in TurretDef.
	 */
	public static String[] helpInfos = {
			"机枪阵地是基础的防御阵地，能有效攻击敌方步兵，但对坦克等机动车辆效果甚微。",
			"烟雾弹阵地能发射烟雾弹阻碍敌人，从而有效降低敌人的行军速度。",
			"单兵导弹筒阵地是出色的防御阵地，能对机动车辆和地面部队造成较大伤害。",
			"火焰喷射器能持续喷射火焰，对一定范围内的步兵或机动车辆单位造成持续伤害。敌人数量越多，效果越明显。",
			"防空导弹阵地是对空最强的武器，能精确发射地对空导弹，迅速击落敌机。注意导弹阵地的正上方是雷达盲区。",
			"重型加农炮阵地能对地面单位造成巨大伤害，是对付地面大规模机械化部队的杀手。",
			"B-29是第二次世界大战中服役的最大型飞机之一。在二战的最后几个月里，它是美国对日本帝国实施燃烧弹轰炸的主力机型，并执行了摧毁广岛和长崎的原子弹轰炸。",
			"步兵是专门接受徒步作战训练、与敌人面对面交战的士兵，在历次战争中一直承受着最多的伤亡。",
			"履带式摩托车最初是为空降部队设计的轻型牵引车。它由容克斯Ju 52运输机运送，但不用降落伞空投。它的优势在于它是唯一小到能装进Ju 52货舱的火炮牵引车。",
			"大众桶车是由费迪南德·保时捷设计、由大众公司在第二次世界大战期间为德国军队（国防军和武装党卫军）生产的军用车辆。",
			"第二次世界大战前的几年里，欧宝是德国最大的卡车制造商。“闪电”（Blitz，德语意为闪电）这个名字于1930年首次用于欧宝卡车，到1934年，1吨型有四种基本型号，较大的2/2.5吨卡车则有十四种型号。",
			"三号坦克是德国在20世纪30年代研制、在第二次世界大战中大量使用的中型坦克的通称。其正式名称为Panzerkampfwagen III Sd Kfz. 141（简称PzKpfw III），意为“装甲战斗车辆”。它用于对抗其他装甲战斗车辆，并与支援步兵的四号坦克协同作战。",
			"豹式坦克（PzKpfw IV）是第二次世界大战中德国生产和部署数量最多的坦克，它还被用作许多其他战斗车辆的底盘，其中包括四号突击炮坦克歼击车、旋风式自行高射炮和灰熊式自行火炮。",
			"虎式坦克（PzKpfw VI Ausf. E 虎I）是德国于1942年研制并在第二次世界大战中使用的重型坦克的通称。虎I的设计让德国国防军第一次拥有了装备88毫米火炮的坦克，这种火炮此前已证明对空中和地面目标都很有效。",
			"亨舍尔Hs 123是德国空军在西班牙内战以及第二次世界大战初中期使用的单座双翼俯冲轰炸机和近距离支援攻击机。尽管设计已经过时，它仍在前线服役到1944年，最终因缺少可用的机体和零件才退役。",
			"福克沃尔夫FW-190是德国在第二次世界大战中使用的单座单发战斗机，由库尔特·坦克在20世纪30年代末设计。它采用星型发动机，动力充沛，能比著名的同类机型梅塞施密特Bf 109携带更大的载荷。",
			"齐柏林飞艇是一种硬式飞艇，由德国的斐迪南·冯·齐柏林伯爵在20世纪初首创。它基于他在1874年提出、1893年细化的设计。他的方案于1894年经委员会审查，并于1899年3月14日在美国获得专利。"};
	/**
	 * Six pack sizes, paired by index with the six buyPointsPrice labels declared above.
	 */
	public static String[] buyPoints = {"3000 点", "10000 点", "18000 点", "35000 点", "52000 点", "100000 点"};
	/**
	 * Fifteen main levels, then 15 Africa and 15 Asia extra levels, 45 slots shared with
	 * levelDescript.
	 */
	public static String[] levelName = {"新兵训练营", "抢滩登陆", "集结部队", "横跨法国", "挥师北上", "西伯利亚", "后院起火",
			"罗马尼亚", "敌后潜行", "阻击行动", "推进！", "突破", "包围", "攻城战", "最终胜利",
			"[额外战役]非洲之战 1", "[额外战役]非洲之战 2", "[额外战役]非洲之战 3", "[额外战役]非洲之战 4", "[额外战役]非洲之战 5", "[额外战役]非洲之战 6", "[额外战役]非洲之战 7", "[额外战役]非洲之战 8", "[额外战役]非洲之战 9", "[额外战役]非洲之战 10", "[额外战役]非洲之战 11", "[额外战役]非洲之战 12", "[额外战役]非洲之战 13", "[额外战役]非洲之战 14", "[额外战役]非洲之战 15",
			"[额外战役]亚洲之战 1", "[额外战役]亚洲之战 2", "[额外战役]亚洲之战 3", "[额外战役]亚洲之战 4", "[额外战役]亚洲之战 5", "[额外战役]亚洲之战 6", "[额外战役]亚洲之战 7", "[额外战役]亚洲之战 8", "[额外战役]亚洲之战 9", "[额外战役]亚洲之战 10", "[额外战役]亚洲之战 11", "[额外战役]亚洲之战 12", "[额外战役]亚洲之战 13", "[额外战役]亚洲之战 14", "[额外战役]亚洲之战 15"};
	public static String briefing = "简报：";
	public static String buyUpgradePts = " 购买升级点数";
	public static String thsLevel = "本级：";
	public static String nextLevel = "下级：";
	public static String maxLevel = "已满级";
	public static String help = "帮助";
	public static String back = "返回";
	/**
	 * Name, starting money, lives, waves and difficulty, in that order.
	 */
	public static String[] levelInfoTypes = {"名称：", "初始资金：", "生命：", "波数：", "难度："};
	public static String bottomLan = "_________";
	public static String confirm = "确认";
	public static String build = "建造：";
	public static String waves = "波数：";
	public static String defeat = "歼敌数：";
	public static String scores = "分数：";
	/**
	 * Ten steps: build, hide menu, open menu, bomber, money, lives, screenshot, fast-forward,
	 * pause and menu.
	 */
	public static String[] tut = {
		"按住图标并拖到战场上即可建造炮塔",
		"点击右箭头隐藏菜单",
		"点击左箭头打开菜单",
		"点击并拖动轰炸机图标到战场上即可呼叫轰炸机。",
		"这里的资金可用于建造炮塔。",
		"这里显示生命数。",
		"截图按钮可以截取战场画面并分享到网上。",
		"点击快进按钮可以加快游戏速度。",
		"点击继续/暂停按钮可以继续/暂停游戏。",
		"点击菜单按钮可以呼出游戏菜单。"};
	/**
	 * Full briefings for the 15 main levels; the extra levels only restate their titles.
	 */
	public static String[] levelDescript = {
		"我们将踏上正遭受德军铁骑蹂躏的欧洲战场，这里将是这场历史性战役的转折点。",
		"英雄的鲜血将洒满诺曼底的沙滩，我们的胜利必将是历史上最重大的胜利。",
		"根据截获的情报，一支德军部队即将经过一座小镇，必须在这里将他们拦住。",
		"我军节节胜利，巴黎即将解放。我命令你在敌人的补给线上布防，切断他们的增援。",
		"我军主力在河流交汇处遭到攻击，敌人正计划炸毁大桥。我们不能失去这条补给线，你必须拦住敌人，不让他们靠近大桥。",
		"我们即将解放布鲁塞尔，你的部队很快将遭到正面进攻。尽快建立防线。",
		"我们的重型武器需要经阿姆斯特丹港运输。这些战略物资对我们非常重要，你必须在城外布防。",
		"同样的歌声已在不来梅四处传唱。这是一场解放之战，我们将保卫每个人的家园。",
		"我们将沿易北河展开战斗，必须夺取这条重要的河流。这一战将使战场的天平更加倒向我们。",
		"我们即将突破柏林外围，但我军无法炸毁柏林的城墙。你需要在这里建立防御网，等待我们的第二批援军。",
		"指挥官，这是我们的第二批援军。他们将从南面攻入柏林，与你的部队一起争取最后的胜利。",
		"我们将夺取法兰克福的兵工厂，切断敌人机械化部队的补给。你的部队要防守战场的侧翼，防止敌人迂回包抄，争取更多时间。",
		"我们将穿过法兰克福与波茨坦之间阴暗的森林，突袭并攻占敌人最后的外围防线。",
		"笼罩在波茨坦上空的法西斯之盾也将被撕碎，我们将占领柏林的后院。",
		"进攻柏林！我们将赢得这场意义非凡的伟大胜利。",
			"非洲之战 1", "非洲之战 2", "非洲之战 3", "非洲之战 4", "非洲之战 5", "非洲之战 6", "非洲之战 7", "非洲之战 8", "非洲之战 9", "非洲之战 10", "非洲之战 11", "非洲之战 12", "非洲之战 13", "非洲之战 14", "非洲之战 15",
			"亚洲之战 1", "亚洲之战 2", "亚洲之战 3", "亚洲之战 4", "亚洲之战 5", "亚洲之战 6", "亚洲之战 7", "亚洲之战 8", "亚洲之战 9", "亚洲之战 10", "亚洲之战 11", "亚洲之战 12", "亚洲之战 13", "亚洲之战 14", "亚洲之战 15"};
	public static String stars = "星数：";
	/**
	 * Entry 12's note that the bazooka tower cannot hit air units agrees with bulletType 0 (ground
	 * only) for tower 2 in TurretDef.
	 */
	public static String[] tip = {
		"提示：娱乐难度过关获得1颗星，普通难度获得2颗星，地狱难度获得3颗星。",
		"提示：烟雾弹非常有用，它不仅能减慢敌人的速度，还能让敌人聚在一起，便于一举歼灭。",
		"提示：每场战斗中每获得10000分，你就能得到1个升级点数，军衔也会随之晋升。",
		"提示：升级点数可以用来升级炮塔，让你更轻松地通过后面的关卡。",
		"提示：消灭某些特别强大的敌人可以获得额外的资金。",
		"提示：每场战斗都能获得一些经验值，直到你晋升为五星上将。",
		"提示：挑战高难度的关卡和模式可以获得各种荣誉。",
		"提示：轰炸机在初期是很有用的武器，升级之后在后面的关卡中也能继续发挥作用。",
		"提示：轰炸机升级到10级后，最多可以呼叫5架轰炸机。",
		"提示：在娱乐难度下消灭敌人无法获得升级点数。",
		"提示：娱乐难度总是很简单，但你一定喜欢挑战。",
		"提示：娱乐难度下无法获得勋章，想要勋章就去挑战普通或地狱难度吧！",
		"提示：注意，单兵导弹筒阵地无法攻击空中单位。",
		"提示：炮塔的升级可以按半价卖出。"};
	public static String[] medalType = {"#铜", "#银", "#金"};
	/**
	 * Twenty-seven names, nine medals times three tiers; achieveDescript gives the condition for
	 * each at the same index.
	 */
	public static String[] achieveName = {"陆军功绩勋章 #铜", "陆军功绩勋章 #银", "陆军功绩勋章 #金",
		"资源节约勋章 #铜", "资源节约勋章 #银", "资源节约勋章 #金",
		"终身成就勋章 #铜", "终身成就勋章 #银", "终身成就勋章 #金",
		"盟军防御勋章 #铜", "盟军防御勋章 #银", "盟军防御勋章 #金",
		"机枪射手勋章 #铜", "机枪射手勋章 #银", "机枪射手勋章 #金",
		"紫心勋章 #铜", "紫心勋章 #银", "紫心勋章 #金",
		"英雄勋章 #铜", "英雄勋章 #银", "英雄勋章 #金",
		"轰炸机勋章 #铜", "轰炸机勋章 #银", "轰炸机勋章 #金",
		"固守勋章 #铜", "固守勋章 #银", "固守勋章 #金"};
	/**
	 * Groups of three raise one threshold from bronze to gold; for example, saving $1000, then
	 * $5000, then $10000 in one battle.
	 */
	public static String[] achieveDescript = {
		"授予以少于45座炮塔赢得一场战斗的指挥官。",
		"授予以少于30座炮塔赢得一场战斗的指挥官。",
		"授予以少于15座炮塔赢得一场战斗的指挥官。",
		"授予在一场战斗中节省$1000的指挥官。",
		"授予在一场战斗中节省$5000的指挥官。",
		"授予在一场战斗中节省$10000的指挥官。",
		"授予完成所有战斗并获得1星评价的指挥官。",
		"授予完成所有战斗并获得2星评价的指挥官。",
		"授予完成所有战斗并获得3星评价的指挥官。",
		"连续玩本游戏1周。",
		"连续玩本游戏2周。",
		"连续玩本游戏3周。",
		"授予只用机枪炮塔完成一场战斗的指挥官。",
		"授予只用机枪炮塔完成一场战斗5次的指挥官。",
		"授予只用机枪炮塔完成一场战斗10次的指挥官。",
		"授予在挑战模式中赢得一场战斗的指挥官。",
		"授予在挑战模式中赢得一场战斗5次的指挥官。",
		"授予在挑战模式中赢得一场战斗10次的指挥官。",
		"授予摧毁1000个单位的指挥官。",
		"授予摧毁10000个单位的指挥官。",
		"授予摧毁100000个单位的指挥官。",
		"授予用轰炸机摧毁100个单位的指挥官。",
		"授予用轰炸机摧毁500个单位的指挥官。",
		"授予用轰炸机摧毁1000个单位的指挥官。",
		"授予在一场战斗中防守200波的指挥官。",
		"授予在一场战斗中防守400波的指挥官。",
		"授予在一场战斗中防守600波的指挥官。"};
	/**
	 * Slots 0 to 11 are two upgrades for each of the six towers in TurretDef order, and 12 and 13
	 * are bomber attack and bomber time. From 14 on, five items each alternate with an empty
	 * string.
	 */
	public static String[] shopItemName = {"攻击力", "作战范围", "减速效果(%)", "作战范围", "攻击力", "作战范围", "攻击力", "火焰范围",
		"攻击力", "作战范围", "攻击力", "作战范围", "轰炸机攻击力", "轰炸机时间", "额外生命", "", "额外资金", "",
		"升级点数倍率(%)", "", "资金倍率(%)", "", "经验加成(%)", ""};

	/**
	 * Sets Lan.TYPE and assigns Lan's fields, nothing else. A later init of another language
	 * overwrites the fields it also assigns.
	 */
	public static void init() {
		Lan.TYPE = Lan.CN_ZH;
		Lan.score = score;
		Lan.life = life;
		Lan.type = type;
		Lan.damage = damage;
		Lan.effect = effect;
		Lan.speed = speed;
		Lan.range = range;
		Lan.dot = dot;
		Lan.ROUND = ROUND;
		Lan.ROUND1 = ROUND1;
		Lan.hp = hp;
		Lan.sum = sum;
		Lan.fly = fly;
		Lan.diffNames = diffNames;
		Lan.levelName = levelName;
		Lan.tip = tip;
		Lan.medalName = medalName;
		Lan.medalType = medalType;
		Lan.achieveName = achieveName;
		Lan.achieveDescript = achieveDescript;
		Lan.shopItemName = shopItemName;
		Lan.getMorePoint = getMorePoint;
		Lan.helpNames = helpNames;
		Lan.helpInfos = helpInfos;
		Lan.version = version;
		Lan.buyPoints = buyPoints;
		// Uses the prices declared in this class, where CN_TW and KR take EN's.
		Lan.buyPointsPrice = buyPointsPrice;
		Lan.levelName = levelName;
		Lan.briefing = briefing;
		Lan.levelDescript = levelDescript;
		Lan.tip = tip;
		Lan.mode = mode;
		Lan.buyUpgradePts = buyUpgradePts;
		Lan.pts = pts;
		Lan.thsLevel = thsLevel;
		Lan.nextLevel = nextLevel;
		Lan.maxLevel = maxLevel;
		Lan.help = help;
		Lan.back = back;
		Lan.levelInfoTypes = levelInfoTypes;
		Lan.bottomLan = bottomLan;
		Lan.loadingMode = loadingMode;
		Lan.loadingDiff = loadingDiff;
		Lan.lose = lose;
		Lan.win = win;
		Lan.confirm = confirm;
		Lan.build = build;
		Lan.waves = waves;
		Lan.defeat = defeat;
		Lan.scores = scores;
		Lan.skipTut = skipTut;
		Lan.tut = tut;
		Lan.upgradePts = upgradePts;
		Lan.stars = stars;
		Lan.exp = exp;
		Lan.start = start;
		Lan.upgradeunits = upgradeunits;
		Lan.ok = ok;
		Lan.scoreStr = scoreStr;
		Lan.modeSelect = modeSelect;
		Lan.no = no;
		Lan.yes = yes;
		Lan.wanttocontinue = wanttocontinue;
		Lan.mainMenuStrs = mainMenuStrs;
		Lan.option = option;
		Lan.optionStrs = optionStrs;
		Lan.gameMenu = gameMenu;
		// This class has no shopItemName0, so init takes EN's.
		Lan.shopItemName0 = EN.shopItemName0;
		Lan.points = points;
		Lan.sdcardnotavailable = sdcardnotavailable;
		Lan.ifyoulike = ifyoulike;
		Lan.starsnow = starsnow;
		Lan.need20stars = need20stars;
		Lan.need60stars = need60stars;
	}
}
