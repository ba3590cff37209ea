/*
 * Holds the Korean texts, and init copies them into Lan's fields of the same names and sets
 * Lan.TYPE to Lan.KR. The fields are declared in a different order from CN_TW and CN_ZH, which
 * does not matter, because init assigns each one by name. The arrays keep the same slot layout as
 * in those classes, so index-based pairs still line up: helpNames with helpInfos, levelName with
 * levelDescript, achieveName with achieveDescript, and buyPoints with the price labels. Arrays
 * reach Lan by reference, so element edits after init show through Lan, while new arrays assigned
 * here reach Lan only on the next init.
 */
package com.brivavan.littlesoldiers.lan;

/**
 * Korean texts, copied into Lan by init.
 */
public class KR {
	/**
	 * The * is a literal character in the string; init hands it to Lan.starsnow as it is.
	 */
	public static String starsnow = "별 *개를 획득했습니다";
	/**
	 * The counts 20 and 60 are typed into the text and do not follow any value.
	 */
	public static String need20stars = "이 레벨들을 잠금 해제하려면 별 20개가 필요합니다";
	public static String need60stars = "이 레벨들을 잠금 해제하려면 별 60개가 필요합니다";
	/**
	 * Passed to Lan.ifyoulike unchanged.
	 */
	public static String ifyoulike = "게임이 마음에 드셨다면 +1을 눌러 주시고 별 다섯 개 평가로 응원해 주세요!";
	public static String sdcardnotavailable = "SD 카드 또는 내장 SD 카드를 사용할 수 없습니다. 사용 가능한 상태로 만든 후 다시 시도해 주세요.";
	public static String score = "점수: ";
	public static String life = "생명: ";
	/**
	 * The spaces before the colons in type, speed and range are part of each label as written, so
	 * any width matching between them rests on these characters.
	 */
	public static String type = "유형  :";
	public static String damage = "공격력:";
	public static String effect = "효과:";
	public static String speed = "속도 :";
	public static String range = "사거리 :";
	/**
	 * Label used where a tower has a delay of 0, which TurretDef.TowerBean.delay describes as
	 * showing DOT.
	 */
	public static String dot = "지속 피해";
	/**
	 * ROUND puts the word for wave before the number. ROUND1, which goes after it, is only a
	 * space, unlike the Chinese classes, where it carries a word.
	 */
	public static String ROUND = "웨이브 ";
	public static String ROUND1 = " ";
	public static String hp = "HP: ";
	public static String sum = "수량:";
	public static String fly = "비행";
	/**
	 * Easy, normal and hell in that order. tip[0] gives them one, two and three stars.
	 */
	public static String[] diffNames = {"캐주얼", "노멀", "헬"};
	/**
	 * Index 3 is named single-life mode here, while the Chinese classes call the same slot
	 * challenge mode. achieveDescript entries 15 to 17 refer to it by this name.
	 */
	public static String[] mode = {"클래식", "일반 모드", "무한 모드", "단일 생명 모드"};
	/**
	 * Column headings in the order name, difficulty, score and wave.
	 */
	public static String[] scoreStr = {"이름", "난이도", "점수", "웨이브"};
	public static String start = "시작";
	public static String upgradeunits = "유닛 업그레이드";
	public static String ok = "확인";
	public static String modeSelect = "모드 선택";
	public static String no = "아니요";
	public static String yes = "예";
	public static String wanttocontinue = "  마지막 체크포인트에서 이어서 하시겠습니까?";
	/**
	 * Continue, new game and upgrade, in the same order as the other languages.
	 */
	public static String[] mainMenuStrs = {"이어하기", "새 게임", "업그레이드"};
	public static String option = "옵션";
	/**
	 * Four groups of a label and two choices: graphics, sound, play and controls. The empty string
	 * at index 8 fills the play group's missing second choice so controls stays at 9 to 11.
	 */
	public static String[] optionStrs = {"그래픽:", "낮음", "높음", "사운드:", "켜기", "끄기", "게임 플레이:", "격자", "", "조작:", "크게", "작게"};
	/**
	 * Indexes 1 and 5 are sound on and sound off for the same menu item; the rest are restart,
	 * save, help and main menu.
	 */
	public static String[] gameMenu = {"다시 시작", "사운드 : 켬", "게임 저장", "도움말", "메인 메뉴", "사운드 : 끔"};
	public static String points = "업그레이드 포인트:";
	/**
	 * Writes the rate as 10,000 with a comma, while tip[2] writes 10000. Both are literal text,
	 * edited separately.
	 */
	public static String getMorePoint = "업그레이드 포인트가 부족합니다! (게임에서 10,000점을 얻을 때마다 업그레이드 포인트가 1점 늘어납니다.)";
	/**
	 * Unlike the Chinese classes, this label has no colon.
	 */
	public static String version = "버전 ";
	/**
	 * The six towers in TurretDef order, then the bomber, then ten enemy kinds, 17 names in all.
	 */
	public static String[] helpNames = {"기관총 진지", "연막탄 진지", "바주카 진지", "화염방사기", "대공 미사일", "중포",
			"B-29 폭격기", "보병", "케텐크라트", "VW82 퀴벨바겐", "오펠 블리츠", "3호 전차", "4호 전차 판터", "6호 전차 티거 I",
			"헨셸 Hs 123 전투기", "FW-190 전투폭격기", "그라프 체펠린 비행선"};
	/**
	 * Parallel to helpNames. Index 4 mentions the blind spot right above the missile tower,
	 * matching tower 4's minsight of 60 in TurretDef.
	 */
	public static String[] helpInfos = {
			"기관총 진지는 기본적인 방어 진지로, 적 보병을 효과적으로 공격할 수 있지만 전차 등 차량에는 효과가 거의 없습니다.",
			"연막탄 진지는 연막탄을 발사해 적을 방해하여 적의 행군 속도를 효과적으로 늦춥니다.",
			"바주카 진지는 뛰어난 방어 진지입니다. 차량과 지상 부대에 큰 피해를 줄 수 있습니다.",
			"화염방사기는 화염을 계속 뿜어 일정 범위의 보병이나 차량 유닛에 지속적인 피해를 줍니다. 적이 많을수록 효과가 더 뚜렷합니다.",
			"대공 미사일 진지는 공중을 상대로 가장 강력한 무기로, 지대공 미사일을 정확하게 발사해 적 항공기를 빠르게 격추합니다. 미사일 진지의 바로 위는 레이더 사각지대라는 점에 주의하세요.",
			"중포 진지는 지상 유닛에 큰 피해를 줄 수 있어, 지상의 대규모 기계화 부대를 상대하는 데 제격입니다.",
			"B-29는 제2차 세계 대전에 투입된 가장 큰 항공기 중 하나입니다. 전쟁 마지막 몇 달 동안 일본 제국에 대한 미국의 소이탄 폭격 작전의 주력기였으며, 히로시마와 나가사키를 파괴한 원자 폭탄 투하를 수행했습니다.",
			"보병은 도보로 싸우며 적과 정면으로 맞서도록 특별히 훈련된 병사로, 역사적으로 전쟁에서 가장 많은 사상자를 감당해 왔습니다.",
			"케텐크라트는 공수 부대를 위한 경트랙터로 개발되었습니다. 낙하산이 아닌 융커스 Ju 52 항공기로 운반되도록 설계되었으며, Ju 52의 화물칸에 들어갈 만큼 작은 유일한 포 견인차라는 장점이 있었습니다.",
			"폭스바겐 퀴벨바겐은 페르디난트 포르셰가 설계하고 제2차 세계 대전 중 폭스바겐이 독일군(국방군과 무장친위대)을 위해 생산한 군용 차량입니다.",
			"제2차 세계 대전 이전 몇 년 동안 오펠은 독일 최대의 트럭 제조사였습니다. 블리츠(독일어로 번개)라는 이름은 1930년 오펠 트럭에 처음 붙었으며, 1934년에는 1톤 모델의 기본형 4종과 더 큰 2/2.5톤 트럭 14종이 있었습니다.",
			"PzKpfw III는 1930년대 독일이 개발하여 제2차 세계 대전에서 널리 사용한 중형 전차의 통칭입니다. 독일의 공식 명칭은 Panzerkampfwagen III Sd Kfz. 141(약칭 PzKpfw III)로, \"장갑 전투 차량\"이라는 뜻입니다. 다른 장갑 전투 차량과 싸우고, 보병을 지원하는 4호 전차와 함께 운용하기 위해 만들어졌습니다.",
			"PzKpfw IV 판터는 제2차 세계 대전에서 가장 많이 생산되고 배치된 독일 전차로, 4호 구축전차, 비르벨빈트 자주 대공포, 브룸베어 자주포 등 많은 전투 차량의 기반으로 쓰였습니다.",
			"PzKpfw VI Ausf. E 티거 I은 1942년에 개발되어 제2차 세계 대전에서 사용된 독일 중전차의 통칭입니다. 티거 I은 공중과 지상 목표 모두에 효과가 입증된 88mm 포를 탑재한 독일 국방군 최초의 전차였습니다.",
			"헨셸 Hs 123은 스페인 내전과 제2차 세계 대전 초·중반에 독일 공군이 운용한 단좌 복엽 급강하 폭격기이자 근접 지원 공격기입니다. 낡은 설계였지만 1944년까지 일선에서 활약했으며, 쓸 수 있는 기체와 예비 부품이 부족해지고 나서야 퇴역했습니다.",
			"FW-190 전투폭격기는 1930년대 후반 쿠르트 탕크가 설계한 독일의 제2차 세계 대전 단좌 단발 전투기입니다. 성형 엔진을 탑재해 힘이 넉넉했고, 유명한 메서슈미트 Bf 109보다 더 무거운 하중을 실을 수 있었습니다.",
			"체펠린은 20세기 초 독일의 페르디난트 폰 체펠린 백작이 개척한 경식 비행선입니다. 그가 1874년에 구상하고 1893년에 구체화한 설계를 바탕으로 하며, 그의 계획은 1894년 위원회의 검토를 거쳐 1899년 3월 14일 미국에서 특허를 받았습니다."};
	/**
	 * Six pack sizes. init pairs them by index with EN.buyPointsPrice, because this class has no
	 * prices of its own.
	 */
	public static String[] buyPoints = {"3000 포인트", "10000 포인트", "18000 포인트", "35000 포인트", "52000 포인트", "100000 포인트"};
	/**
	 * Fifteen main levels, then 15 Africa and 15 Asia extra levels, the same 45 slots
	 * levelDescript uses.
	 */
	public static String[] levelName = {"신병 훈련소", "해안 상륙", "병력 집결", "프랑스 횡단", "북쪽으로", "시베리아", "불타는 뒷마당",
			"루마니아", "배후 잠입", "저지 작전", "전진!", "돌파", "포위", "공성전", "최후의 승리",
			"[추가 전투] 아프리카 전투 1", "[추가 전투] 아프리카 전투 2", "[추가 전투] 아프리카 전투 3", "[추가 전투] 아프리카 전투 4", "[추가 전투] 아프리카 전투 5", "[추가 전투] 아프리카 전투 6", "[추가 전투] 아프리카 전투 7", "[추가 전투] 아프리카 전투 8", "[추가 전투] 아프리카 전투 9", "[추가 전투] 아프리카 전투 10", "[추가 전투] 아프리카 전투 11", "[추가 전투] 아프리카 전투 12", "[추가 전투] 아프리카 전투 13", "[추가 전투] 아프리카 전투 14", "[추가 전투] 아프리카 전투 15",
			"[추가 전투] 아시아 전투 1", "[추가 전투] 아시아 전투 2", "[추가 전투] 아시아 전투 3", "[추가 전투] 아시아 전투 4", "[추가 전투] 아시아 전투 5", "[추가 전투] 아시아 전투 6", "[추가 전투] 아시아 전투 7", "[추가 전투] 아시아 전투 8", "[추가 전투] 아시아 전투 9", "[추가 전투] 아시아 전투 10", "[추가 전투] 아시아 전투 11", "[추가 전투] 아시아 전투 12", "[추가 전투] 아시아 전투 13", "[추가 전투] 아시아 전투 14", "[추가 전투] 아시아 전투 15"};
	public static String briefing = "브리핑:";
	public static String buyUpgradePts = " 업그레이드 포인트 구매";
	public static String pts = " 포인트";
	public static String thsLevel = "현재 레벨:";
	public static String nextLevel = "다음 레벨:";
	public static String maxLevel = "최고 레벨";
	public static String help = "도움말";
	public static String back = "뒤로";
	/**
	 * Labels in the order name, starting money, lives, waves and difficulty.
	 */
	public static String[] levelInfoTypes = {"이름:", "시작 자금:", "생명:", "웨이브:", "난이도:"};
	/**
	 * The same underscore run as in the Chinese classes, so bottomLan does not vary by language.
	 */
	public static String bottomLan = "_________";
	/**
	 * Unlike the Chinese classes, these two labels are not padded to the same width.
	 */
	public static String loadingMode = "모드 : ";
	public static String loadingDiff = "난이도 : ";
	public static String lose = "임무 실패";
	public static String win = "임무 완수";
	public static String confirm = "확인";
	public static String build = "건설:";
	public static String waves = "웨이브:";
	public static String defeat = "격파 유닛:";
	public static String scores = "점수:";
	public static String skipTut = "튜토리얼 건너뛰기";
	/**
	 * Ten tutorial steps: dragging to build, hiding and opening the menu, calling the bomber, then
	 * money, lives, screenshot, fast-forward, pause and the menu button.
	 */
	public static String[] tut = {
		"아이콘을 누른 채 전장으로 끌어다 놓으면 포탑을 건설합니다",
		"오른쪽 화살표를 누르면 메뉴를 숨깁니다",
		"왼쪽 화살표를 누르면 메뉴를 엽니다",
		"폭격기 아이콘을 눌러 전장으로 끌어다 놓으면 폭격기를 부릅니다.",
		"여기 있는 자금으로 포탑을 건설할 수 있습니다.",
		"여기에 생명 수가 표시됩니다.",
		"스크린샷 버튼으로 전장 사진을 찍어 인터넷에 공유할 수 있습니다.",
		"빨리 감기 버튼을 누르면 게임 속도가 빨라집니다.",
		"계속/일시 정지 버튼을 누르면 게임을 계속/일시 정지합니다.",
		"메뉴 버튼을 누르면 게임 메뉴를 불러옵니다."};
	/**
	 * Only the 15 main levels get full briefings; the 30 extra levels repeat their titles.
	 */
	public static String[] levelDescript = {
		"우리는 독일 기갑 부대가 휩쓸고 있는 유럽 전장에 발을 디딜 것이며, 이것이 이 역사적인 전역의 전환점이 될 것입니다.",
		"영웅들의 피가 노르망디의 모래를 덮을 것이며, 우리의 승리는 역사상 가장 의미 있는 승리가 될 것입니다.",
		"입수한 정보에 따르면 독일군 부대가 곧 한 마을을 지나갑니다. 여기서 그들을 막아야 합니다.",
		"아군은 연이어 승리하고 있으며 파리는 곧 해방됩니다. 적의 보급선을 지키고 적의 증원군을 차단하라.",
		"아군 주력이 강이 만나는 지점에서 공격을 받았고, 적은 다리를 폭파하려 합니다. 보급선을 잃을 수는 없으니 적을 막아 다리에 접근하지 못하게 하십시오.",
		"곧 브뤼셀을 해방합니다. 귀관의 부대는 곧 정면 공격을 받을 것입니다. 서둘러 방어선을 구축하십시오.",
		"아군의 중화기를 암스테르담 항구에서 수송해야 합니다. 이 전략 물자는 매우 중요합니다. 도시 외곽을 방어하십시오.",
		"같은 노래가 브레멘 곳곳에 퍼졌습니다. 이것은 전투이자 해방입니다. 우리는 모두의 집을 지킬 것입니다.",
		"엘베 강을 따라 전투를 시작합니다. 이 중요한 강을 점령해야 합니다. 이 전투로 전장의 균형은 더욱 우리 쪽으로 기울 것입니다.",
		"곧 베를린 외곽을 돌파하지만, 아군 병력으로는 베를린의 성벽을 무너뜨릴 수 없습니다. 이곳에 방어망을 구축하고 두 번째 증원군을 기다리십시오.",
		"지휘관님, 두 번째 증원군이 도착했습니다. 그들은 남쪽에서 베를린으로 진입해 귀관의 부대와 함께 최후의 승리를 위해 싸울 것입니다.",
		"프랑크푸르트의 무기고를 점령해 적 기계화 부대의 보급을 끊을 것입니다. 귀관의 부대는 전장의 측면을 지켜 적의 우회를 막고 시간을 벌어야 합니다.",
		"프랑크푸르트와 포츠담 사이의 어두운 숲을 지나 적의 마지막 외곽 방어선을 기습해 점령할 것입니다.",
		"포츠담을 덮은 파시즘의 방패도 찢겨 나갈 것이며, 우리는 베를린의 뒷마당을 차지할 것입니다.",
		"베를린을 공격하라! 우리는 이 위대한 승리를 거둘 것입니다.",
			"아프리카 전투 1", "아프리카 전투 2", "아프리카 전투 3", "아프리카 전투 4", "아프리카 전투 5", "아프리카 전투 6", "아프리카 전투 7", "아프리카 전투 8", "아프리카 전투 9", "아프리카 전투 10", "아프리카 전투 11", "아프리카 전투 12", "아프리카 전투 13", "아프리카 전투 14", "아프리카 전투 15",
			"아시아 전투 1", "아시아 전투 2", "아시아 전투 3", "아시아 전투 4", "아시아 전투 5", "아시아 전투 6", "아시아 전투 7", "아시아 전투 8", "아시아 전투 9", "아시아 전투 10", "아시아 전투 11", "아시아 전투 12", "아시아 전투 13", "아시아 전투 14", "아시아 전투 15"};
	public static String upgradePts = " 업그레이드 포인트";
	public static String stars = "별:";
	public static String exp = "경험치:";
	/**
	 * Entry 12 says the bazooka tower cannot attack air units, in line with tower 2's bulletType
	 * of 0 (ground only) in TurretDef.
	 */
	public static String[] tip = {
		"힌트: 캐주얼 난이도에서는 별 1개, 노멀 난이도에서는 별 2개, 헬 난이도에서는 별 3개를 얻습니다.",
		"힌트: 연막탄은 적의 속도를 늦출 뿐 아니라 적을 한데 모아 한 번에 쓸어버리기 쉽게 해 주므로 매우 유용합니다.",
		"힌트: 각 전투에서 10000점을 얻을 때마다 업그레이드 포인트 1점을 얻고 계급이 진급합니다.",
		"힌트: 업그레이드 포인트로 포탑을 업그레이드하면 이후 레벨을 더 쉽게 통과할 수 있습니다.",
		"힌트: 특별히 강한 적을 격파하면 추가 자금을 얻습니다.",
		"힌트: 오성 장군으로 진급할 때까지 모든 전투에서 경험치를 얻습니다.",
		"힌트: 높은 난이도의 레벨과 모드에 도전하면 다양한 영예를 얻습니다.",
		"힌트: 폭격기는 초반에 유용한 무기입니다. 업그레이드하면 이후 레벨에서도 계속 활용할 수 있습니다.",
		"힌트: 폭격기를 10레벨까지 업그레이드하면 최대 5대까지 부를 수 있습니다.",
		"힌트: 캐주얼 난이도에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
		"힌트: 캐주얼 난이도는 언제나 아주 쉽지만, 당신은 분명 도전을 좋아할 겁니다.",
		"힌트: 캐주얼 난이도에서는 훈장을 받을 수 없습니다. 훈장을 원한다면 노멀이나 헬 난이도에 도전하세요!",
		"힌트: 바주카 진지는 공중 유닛을 공격할 수 없으니 주의하세요.",
		"힌트: 포탑 업그레이드 비용은 절반 가격에 팔 수 있습니다."};
	/**
	 * Nine medal names, worded differently from the Chinese classes but in the same slot order.
	 * achieveName repeats each once per medalType tier.
	 */
	public static String[] medalName = {"육군 공로 훈장", "자원 수집 훈장", "평생 공로 훈장", "위대한 수비자 훈장", "명사수 훈장", "퍼플 하트 훈장", "무공 훈장", "최고 폭격기 훈장", "미국 방위 훈장"};
	public static String[] medalType = {"#동", "#은", "#금"};
	/**
	 * Medal m at tier t is at index m * 3 + t; for example, the fourth medal (m = 3) at silver (t
	 * = 1) is index 10.
	 */
	public static String[] achieveName = {"육군 공로 훈장 #동", "육군 공로 훈장 #은", "육군 공로 훈장 #금",
		"자원 수집 훈장 #동", "자원 수집 훈장 #은", "자원 수집 훈장 #금",
		"평생 공로 훈장 #동", "평생 공로 훈장 #은", "평생 공로 훈장 #금",
		"위대한 수비자 훈장 #동", "위대한 수비자 훈장 #은", "위대한 수비자 훈장 #금",
		"명사수 훈장 #동", "명사수 훈장 #은", "명사수 훈장 #금",
		"퍼플 하트 훈장 #동", "퍼플 하트 훈장 #은", "퍼플 하트 훈장 #금",
		"무공 훈장 #동", "무공 훈장 #은", "무공 훈장 #금",
		"최고 폭격기 훈장 #동", "최고 폭격기 훈장 #은", "최고 폭격기 훈장 #금",
		"미국 방위 훈장 #동", "미국 방위 훈장 #은", "미국 방위 훈장 #금"};
	/**
	 * Each group of three tightens one condition from bronze to gold, for example defending 200,
	 * 400, then 600 waves in one battle.
	 */
	public static String[] achieveDescript = {
		"포탑 45개 미만으로 전투에서 승리한 지휘관에게 수여됩니다.",
		"포탑 30개 미만으로 전투에서 승리한 지휘관에게 수여됩니다.",
		"포탑 15개 미만으로 전투에서 승리한 지휘관에게 수여됩니다.",
		"한 전투에서 $1000을 모은 지휘관에게 수여됩니다.",
		"한 전투에서 $5000을 모은 지휘관에게 수여됩니다.",
		"한 전투에서 $10000을 모은 지휘관에게 수여됩니다.",
		"모든 전투를 완료하고 별 1개 등급을 받은 지휘관에게 수여됩니다.",
		"모든 전투를 완료하고 별 2개 등급을 받은 지휘관에게 수여됩니다.",
		"모든 전투를 완료하고 별 3개 등급을 받은 지휘관에게 수여됩니다.",
		"이 게임을 1주 동안 계속 플레이하세요.",
		"이 게임을 2주 동안 계속 플레이하세요.",
		"이 게임을 3주 동안 계속 플레이하세요.",
		"기관총 포탑만으로 전투를 완료한 지휘관에게 수여됩니다.",
		"기관총 포탑만으로 전투를 5번 완료한 지휘관에게 수여됩니다.",
		"기관총 포탑만으로 전투를 10번 완료한 지휘관에게 수여됩니다.",
		"단일 생명 모드에서 전투에 승리한 지휘관에게 수여됩니다.",
		"단일 생명 모드에서 전투에 5번 승리한 지휘관에게 수여됩니다.",
		"단일 생명 모드에서 전투에 10번 승리한 지휘관에게 수여됩니다.",
		"유닛 1000개를 파괴한 지휘관에게 수여됩니다.",
		"유닛 10000개를 파괴한 지휘관에게 수여됩니다.",
		"유닛 100000개를 파괴한 지휘관에게 수여됩니다.",
		"폭격기로 유닛 100개를 파괴한 지휘관에게 수여됩니다.",
		"폭격기로 유닛 500개를 파괴한 지휘관에게 수여됩니다.",
		"폭격기로 유닛 1000개를 파괴한 지휘관에게 수여됩니다.",
		"한 전투에서 200웨이브를 방어한 지휘관에게 수여됩니다.",
		"한 전투에서 400웨이브를 방어한 지휘관에게 수여됩니다.",
		"한 전투에서 600웨이브를 방어한 지휘관에게 수여됩니다."};
	/**
	 * Slots 0 to 11 are two upgrades per tower in TurretDef order, and 12 and 13 are bomber attack
	 * and time. From 14 on, five items each alternate with an empty string, the same layout as the
	 * Chinese classes.
	 */
	public static String[] shopItemName = {"공격력", "사거리", "감속 효과(%)", "사거리", "공격력", "사거리", "공격력", "화염 범위",
		"공격력", "사거리", "공격력", "사거리", "폭격기 공격력", "폭격기 시간", "추가 생명", "", "추가 자금", "",
		"업그레이드 포인트 비율(%)", "", "자금 비율(%)", "", "추가 경험치(%)", ""};

	/**
	 * Only sets Lan.TYPE and assigns Lan's fields. If another language's init runs after it, that
	 * init's values replace these in the fields it also assigns.
	 */
	public static void init() {
		Lan.TYPE = Lan.KR;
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
		// Takes the price labels from EN, since this class declares none.
		Lan.buyPointsPrice = EN.buyPointsPrice;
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
		// shopItemName0 likewise comes from EN, as this class has no such field.
		Lan.shopItemName0 = EN.shopItemName0;
		Lan.points = points;
		Lan.sdcardnotavailable = sdcardnotavailable;
		Lan.ifyoulike = ifyoulike;
		Lan.starsnow = starsnow;
		Lan.need20stars = need20stars;
		Lan.need60stars = need60stars;
	}
}
