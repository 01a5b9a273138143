/*
 * Keeps the game's settings, progress, records and counters in static memory and moves them to and
 * from Android SharedPreferences. initialize sizes the arrays from StageTable,
 * ActionSequencer.lastForceId and MessageTable, then fills the fields through loadFromPrefs; any
 * key that is missing falls back to a default. Gameplay code changes values through setters,
 * increments and adders. Those that touch records, counters or messages raise one of three dirty
 * flags. saveToPrefs writes the settings on every call, writes each flagged group only when its
 * flag is set, clears those flags, commits, and then calls SaveData.saveDualData. The fields at
 * the end live only for the current session.
 */
package jp.eltebex.bluestdualbase.save;

import android.content.SharedPreferences;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.action.ActionSequencer;
import jp.eltebex.estive.android.FrameClock;
import jp.eltebex.estive.android.PreferenceHolder;

/**
 * Holds the whole save state in static fields, read from and written to
 * PreferenceHolder.preferences. The per-stage arrays are indexed by stage number, 1 to
 * StageTable.getStageCount(). Slot 0 exists but is never loaded or saved. initialize() must run
 * before any per-stage, force or message accessor, because the arrays are allocated there.
 */
public class GameSave {
    // トライアル用データ
    private static boolean trialActive;
    // 設定 システムファイル保存
    private static int sysOutSaveData;
    // 設定 エンジンテスト用データ ステージ編集
    private static int stageEdit;
    // 設定 エンジン用データ  Actセレクト
    private static int actSelect;
    // 設定 エンジン用データ  敵Lvセレクト
    private static int enemyLvSelect;
    // 設定 エンジン用データ  毎回レベルアップ
    private static int everyLevelUp;
    // 設定 エンジン用データ  昇進
    private static int promotion;
    // 設定 エンジン用データ  キャラ変更
    private static int characterChange;
    // トライアル用データ 引き継ぎ設定
    private static int trialInherits;
    // トライアル用データ トライアルモード
    private static int trialMode;
    // 設定 タッチデバッグ表示
    private static int displayTouchDebug;
    // 設定 マルチタッチデバッグ表示
    private static int displayMultiTouchDebug;
    // プレイフレーム数
    private static long playFrame;
    // プレイステージの設定
    private static int playStage;
    // 現在のモード
    private static int currentMode;
    // ステージの設定
    private static int stageIndex;
    // フォースセッティング 自機選択
    private static int selectForceG;
    /**
     * The other three equipped force slots; setSelectForce always writes all four together, and
     * each of the three loaders reads them with defaults 1, 2, 3 and 4 in this order.
     */
    private static int selectForceYR;
    private static int selectForceB;
    private static int selectForceP;

    // フォースセッティング グリーン
    private static int forceExpGreen;
    // フォースセッティング レッド
    private static int forceExpRed;
    // フォースセッティング ブルー
    private static int forceExpBlue;
    // プレイヤー Nスキル 経験値
    private static int skillForceExpN;
    // ステージ Nスキル ゲイン
    private static int stageGreenGain;
    // プレイヤー Nスキル Over
    private static int skillForceExpOverN;
    // プレイヤー Nスキル レベル
    private static int skillForceLevelN;
    // プレイヤー Gスキル 経験値
    private static int skillForceExpG;
    // ゲームロード済み
    private static boolean loaded;

    // セーブデータ ベストリンク act3
    private static int bestLinkAct3[];
    // セーブデータ ステージ全滅
    private static int killAllRecord[];
    // セーブデータ だめも記録
    private static int eltebexRecord[];
    // ステージプレイ回数データ
    private static int stagePlayCount[];
    // ステージクリア回数データ
    private static int stageClearCount[];
    // ステージコンティニュー回数データ
    private static int stageContinueCount[];
    // フォース使用回数データ
    private static int forceRunCount[];
    // セーブデータ カウンター回数データ
    private static int playCounterCount;
    // セーブデータ ジャンプ回数データ
    private static int playJumpCount;
    // セーブデータ ホーミング回数データ
    private static int playHomingCount;
    // セーブデータ スライディング回数データ
    private static int playSlidingCount;
    // セーブデータ ダッシュ回数データ
    private static int playDashCount;
    // セーブデータ ブルースライディング回数データ
    private static int playBlueSlidingCount;
    // セーブデータ ブルーダッシュ回数データ
    private static int playBlueDashCount;
    // セーブデータ ライフ得点データ
    private static int playLifeEnergy;
    // セーブデータ フォースエナジー回数データ
    private static int playForceEnergy;
    // セーブデータ EXPチップ データ
    private static int playExpChip;
    // セーブデータ 敵撃破数
    private static int playEnemyKill;
    // セーブデータ 自機撃破数
    private static int playerKill;
    // セーブデータ ブルーストランク
    private static int bluestRank;
    // セーブデータ メッセージ表示データ
    private static int messageInfo[];
    // メッセージセール
    private static int messageSale;

    // ステージ Gスキル ゲイン
    private static int stageSkillGain;
    // プレイヤー Gスキル over
    private static int skillForceExpOverG;
    // プレイヤー Gスキル レベル
    private static int skillForceLevelG;
    // プレイヤー Rスキル 経験値
    private static int skillForceExpR;
    // ステージ Rスキル ゲイン
    private static int stageRedGain;
    // プレイヤー Rスキル over
    private static int skillForceExpOverR;
    // プレイヤー Rスキル レベル
    private static int skillForceLevelR;
    // プレイヤー Bスキル 経験値
    private static int skillForceExpB;
    // ステージ Bスキル ゲイン
    private static int stageBlueGain;
    // プレイヤー Bスキル over
    private static int skillForceExpOverB;
    // プレイヤー Bスキル レベル
    private static int skillForceLevelB;
    // プレイヤー Sスキル 経験値
    private static int skillForceExpS;
    // ステージ Sスキル ゲイン
    private static int stageSpecialGain;
    // プレイヤー Sスキル over
    private static int skillForceExpOverS;
    // プレイヤー Sスキル レベル
    private static int skillForceLevelS;
    // 解放済みステージ数
    private static int stageOpenCount;
    // ベストタイムの記録
    private static long bestTimeTotal[];
    // ベストグリーンゲイン
    private static int bestForceG[];
    // ベストレッドゲイン
    private static int bestForceYR[];
    // ベストブルーゲイン
    private static int bestForceB[];
    // ベストスペシャルゲイン
    private static int bestForceP[];
    // ベストタイムの記録　act1
    private static long bestTimeAct1[];
    // ベストタイムの記録　act2
    private static long bestTimeAct2[];
    // ベストタイムの記録　act3
    private static long bestTimeAct3[];
    // ベストリンクの記録　act1
    private static int bestLinkAct1[];
    // ベストリンクの記録　act2
    private static int bestLinkAct2[];
    // 選択されているメッセージ
    private static int selectedMessage;
    // 選択されているスキル
    private static int selectedSkill;
    // touchDebugのオンオフ
    private static boolean touchDebugOn;
    // フォース強制使用設定
    private static boolean forceAutoRun;
    // オーバーライトのオンオフ
    private static boolean overwriteOnSave;
    // メッセージのオンオフ
    private static boolean messageMode;
    // イントロのオンオフ
    private static boolean skipIntro;
    // プレイ中
    private static boolean playing;
    // ポーズ中
    private static boolean paused;
    // スクリーンのモード
    private static int screenMode;
    // デバッグレベル
    private static int debugLevel;
    // スタートのタイム
    private static long startTime;
    // セーブ最終タイム
    private static long lastSaveTime;
    // プレイタイム
    private static long playTimeElapsed;
    // タイムリミット
    private static int timeLimit;
    // ショットカウント
    private static int shotCount;
    // ライフカウント
    private static int lifeCount;
    // コインカウント
    private static int coinCount;
    // 音のボリューム
    private static int volume;

    // 保存が必要なデータのフラグ
    private static boolean dirtyRecords = false;
    /**
     * dirtyMessages guards the message loop in saveToPrefs. setMessageInfo raises it, and
     * saveToPrefs clears it before writing that group.
     */
    private static boolean dirtyMessages = false;
    /**
     * dirtyCounters guards one group: the per-stage play, clear and continue counts, the force run
     * counts and the action totals. A change to any one of them makes the next save rewrite the
     * whole group.
     */
    private static boolean dirtyCounters = false;
    /**
     * playCount is not written by saveToPrefs. initialize reads it under the key "playCount" with
     * default 1, and incrementPlayCount commits it straight away.
     */
    private static long playCount;

    // でーたをpreferenceから読み込む
    public static void initialize() {
        // lNumber is reused for three sizes in turn: the stage count, then the last force id, then
        // the message count.
        int lNumber;

        // 通算プレイ回数 preferenceから取得
        playCount = PreferenceHolder.preferences.getLong("playCount", 1);
        // プレイフレーム数
        playFrame = PreferenceHolder.preferences.getLong("playFrame", 0);

        // ベストタイム用配列の長さを１多くとる
        lNumber = StageTable.getStageCount();
        // Allocation must come before loadFromPrefs, because every per-stage setter it calls
        // indexes these arrays. If getStageCount returns 16, each array has length 17 and the
        // load, save and debug loops use indices 1 to 16.
        bestTimeTotal = new long[lNumber + 1];
        bestForceG = new int[lNumber + 1];
        bestForceYR = new int[lNumber + 1];
        bestForceB = new int[lNumber + 1];
        bestForceP = new int[lNumber + 1];
        bestTimeAct1 = new long[lNumber + 1];
        bestTimeAct2 = new long[lNumber + 1];
        bestTimeAct3 = new long[lNumber + 1];

        // The link, play, clear, continue, kill-all and record arrays follow the same stage-number
        // layout as the time and best-force arrays above.
        bestLinkAct1 = new int[lNumber + 1];
        bestLinkAct2 = new int[lNumber + 1];
        bestLinkAct3 = new int[lNumber + 1];
        stagePlayCount = new int[lNumber + 1];
        stageClearCount = new int[lNumber + 1];
        stageContinueCount = new int[lNumber + 1];
        killAllRecord = new int[lNumber + 1];
        eltebexRecord = new int[lNumber + 1];

        // forceRunCount is indexed from 0 to lastForceId inclusive, so it needs lastForceId + 1
        // slots. For a last id of 5 that is 6 slots, and the save, load and debug loops all run
        // from 0 to 5.
        lNumber = ActionSequencer.lastForceId;
        forceRunCount = new int[lNumber + 1];

        // messageInfo has exactly MessageTable.count slots, starting at index 0 and unlike the
        // stage arrays, so every loop over it stops at count minus one.
        lNumber = MessageTable.count;
        messageInfo = new int[lNumber];

        // Raising all three flags means the first saveToPrefs after startup writes every group;
        // the setters called inside loadFromPrefs raise them again anyway. playing starts false
        // whatever state the previous run ended in, since it is never saved.
        dirtyRecords = true;
        dirtyMessages = true;
        dirtyCounters = true;
        playing = false;

        // 各種データ読み込み
        loadFromPrefs();

        // playCount==1の場合は一度保存を行う
        if (playCount == 1) {
            // The playCount default of 1 stands for a device with no stored count, so this call
            // writes the full default state once. It also runs on later starts for as long as the
            // stored count is still 1, that is, until incrementPlayCount has been called.
            saveToPrefs();
        }
        // 最初に開くステージIndex
        setStageIndex(1);
        // タッチのデバッグ OFF
        setTouchDebugOn(false);
        // トライアルモード OFF
        setTrialActive(false);
        // オーバーライト OFF
        setOverwriteOnSave(false);
        // 画面 スキップイントロ
        setSkipIntro(false);
        // 現在のモード
        setCurrentMode(0);
        // 画面 スクリーンモード
        setScreenMode(0);
        // デバッグレベル
        setDebugLevel(0);
        // デバッグ情報を出力
        printDebugInfo();
    }

    // データをコンソールにだす（エンジン用）
    public static void printDebugInfo() {
        // Prints only when sysOutSaveData equals 1; any other value, including the default 0 from
        // loadFromPrefs, makes this method do nothing. It reads the arrays, so it must run after
        // initialize has allocated them.
        int tmpIndex = 0;
        if (getSysOutSaveData() == 1) {
            System.out.println("getSettingSysOutSaveData :"
                    + getSysOutSaveData());
            System.out.println("getSettingStageEdit :"
                    + getStageEdit());
            System.out.println("getSettingActSelect :"
                    + getActSelect());
            System.out.println("getSettingEnemyLvSelect :"
                    + getEnemyLvSelect());
            System.out.println("getSettingCharacterChange :"
                    + getCharacterChange());
            System.out.println("getSettingEveryLevelUp :"
                    + getEveryLevelUp());
            System.out.println("getSettingDisplayTouchDebug :"
                    + getDisplayTouchDebug());

            System.out.println("getStageOpenCount :"
                    + getStageOpenCount());
            System.out.println("getPlayStage :"
                    + getPlayStage());

            // ステージ情報(各ステージPlayCount＆ClearCount＆KillAll)
            tmpIndex = StageTable.getStageCount();
            // Stage lines run from 1 to the stage count, the same slots that are loaded and saved;
            // slot 0 is skipped.
            for (int i = 1; i <= tmpIndex; i++) {
                // print rather than println keeps the three values on one line per stage. Stage 3
                // with 12 plays, 4 clears and kill-all 1 prints "3 StagePlayCount(ClearCount) :12
                // (4) KillAll :1".
                System.out.print(i
                        + " StagePlayCount(ClearCount) :"
                        + getStagePlayCount(i));
                System.out.print(" (" + getStageClearCount(i) + ")");
                System.out.println(" KillAll :" + getKillAllRecord(i));
            }
            // フォースセッティング本数分
            tmpIndex = ActionSequencer.lastForceId;
            // Starts at 0 and includes lastForceId, so every forceRunCount slot is printed.
            for (int i = 0; i <= tmpIndex; i++) {
                System.out.println("getForceRunCount " + i + " :"
                        + getForceRunCount(i));
            }
            // プレイ動作の回数
            System.out.println("getPlayJumpCount :" + getPlayJumpCount());
            System.out.println("getPlayDashCount :" + getPlayDashCount());
            System.out.println("getPlayHomingCount :" + getPlayHomingCount());
            System.out
                    .println("getPlaySlidingCount :" + getPlaySlidingCount());
            System.out.println("getPlayBlueDashCount :"
                    + getPlayBlueDashCount());
            System.out.println("getPlayBlueSlidingCount :"
                    + getPlayBlueSlidingCount());
            System.out
                    .println("getPlayCounterCount :" + getPlayCounterCount());
            System.out.println("getPlayLifeEnergy :" + getPlayLifeEnergy());
            System.out
                    .println("getPlayForceEnergy :" + getPlayForceEnergy());
            System.out.println("getPlayExpChip :" + getPlayExpChip());
            System.out.println("getPlayEnemyKill :" + getPlayEnemyKill());
            System.out.println("getPlayerKill :" + getPlayerKill());
        }
    }

    // オブションでONした場合、Dataがsystem.outputされる(一部エンジン用データ)
    public static void setSysOutSaveData(int pData) {
        // Stored as given with no range check. printDebugInfo compares it with 1, and saveToPrefs
        // writes it on every call.
        sysOutSaveData = pData;
    }

    public static int getSysOutSaveData() {
        return sysOutSaveData;
    }

    public static void saveToPrefs() {
        // Every put goes into one editor and reaches storage only at the commit near the end, so
        // an exception thrown before that point leaves the stored data as it was. tmpIndex holds
        // each loop bound in turn.
        int tmpIndex;

        SharedPreferences.Editor lEditor = PreferenceHolder.preferences.edit();

        // システムオプション
        lEditor.putInt("BluestSettingSysOutSaveData", getSysOutSaveData());

        // エンジン用設定、オプションなど
        lEditor.putInt("BluestSettingTrialInherits", getTrialInherits());
        // The settings, force and skill values here have setters that raise no dirty flag, so they
        // are written on every call; moving them under a flag would lose changes made through
        // those setters.
        lEditor.putInt("BluestSettingTrialMode", getTrialMode());
        lEditor.putInt("BluestSettingStageEdit", getStageEdit());
        lEditor.putInt("BluestSettingActSelect", getActSelect());
        lEditor.putInt("BluestSettingEnemyLvSelect", getEnemyLvSelect());
        lEditor.putInt("BluestSettingEveryLevelUp", getEveryLevelUp());
        lEditor.putInt("BluestSettingPromotion", getPromotion());
        lEditor.putInt("BluestSettingCharacterChange", getCharacterChange());
        lEditor.putInt("BluestSettingDisplayTouchDebug", getDisplayTouchDebug());
        lEditor.putInt("BluestSettingDisplayMultiTouchDebug",
                getDisplayMultiTouchDebug());

        lEditor.putInt("BluestStageOpenCount", getStageOpenCount());
        lEditor.putInt("BluestPlayStage", getPlayStage());
        lEditor.putInt("BluestSelectForceG", getSelectForceG());
        lEditor.putInt("BluestSelectForceYR", getSelectForceYR());
        lEditor.putInt("BluestSelectForceB", getSelectForceB());
        lEditor.putInt("BluestSelectForceP", getSelectForceP());
        lEditor.putInt("BluestForceExpGreen", getForceExpGreen());
        lEditor.putInt("BluestForceExpRed", getForceExpRed());
        lEditor.putInt("BluestForceExpBlue", getForceExpBlue());
        lEditor.putInt("BluestSkillForceLevelN", getSkillForceLevelN());
        lEditor.putInt("BluestSkillForceExpN", getSkillForceExpN());
        lEditor.putInt("BluestSkillForceLevelG", getSkillForceLevelG());
        lEditor.putInt("BluestSkillForceExpG", getSkillForceExpG());
        lEditor.putInt("BluestSkillForceLevelR", getSkillForceLevelR());
        lEditor.putInt("BluestSkillForceExpR", getSkillForceExpR());
        lEditor.putInt("BluestSkillForceLevelB", getSkillForceLevelB());
        lEditor.putInt("BluestSkillForceExpB", getSkillForceExpB());
        lEditor.putInt("BluestSkillForceLevelS", getSkillForceLevelS());
        lEditor.putInt("BluestSkillForceExpS", getSkillForceExpS());
        // The overflow pools are written straight from the fields, and the loaders assign them
        // back the same way. The key names on both sides must stay identical or stored pools read
        // back as 0.
        lEditor.putInt("BluestSkillForceExpOverN", skillForceExpOverN);
        lEditor.putInt("BluestSkillForceExpOverG", skillForceExpOverG);
        lEditor.putInt("BluestSkillForceExpOverR", skillForceExpOverR);
        lEditor.putInt("BluestSkillForceExpOverB", skillForceExpOverB);
        lEditor.putInt("BluestSkillForceExpOverS", skillForceExpOverS);

        // The flag is cleared before the writes. Keys get the stage number as a suffix, for
        // example BluestKillAllRecord_3 for stage 3, and the loaders rebuild exactly these names.
        if (dirtyRecords) {
            dirtyRecords = false;
            tmpIndex = StageTable.getStageCount();
            for (int i = 1; i <= tmpIndex; i++) {
                // Times go through putLong, and the force, link and record values through putInt.
                // Each key must be read back with the matching getLong or getInt, because
                // SharedPreferences throws ClassCastException when the stored type differs.
                lEditor.putLong("BluestBestTimeRecordTotal_" + i, getBestTimeTotal(i));

                lEditor.putInt("BluestBestTimeRecordForceG_" + i, getBestForceG(i));
                lEditor.putInt("BluestBestTimeRecordForceYR_" + i, getBestForceYR(i));
                lEditor.putInt("BluestBestTimeRecordForceB_" + i, getBestForceB(i));
                lEditor.putInt("BluestBestTimeRecordForceP_" + i, getBestForceP(i));

                lEditor.putLong("BluestBestTimeRecordAct1_" + i, getBestTimeAct1(i));
                lEditor.putLong("BluestBestTimeRecordAct2_" + i, getBestTimeAct2(i));
                lEditor.putLong("BluestBestTimeRecordAct3_" + i, getBestTimeAct3(i));

                lEditor.putInt("BluestBestLinkRecordAct1_" + i, getBestLinkAct1(i));
                lEditor.putInt("BluestBestLinkRecordAct2_" + i, getBestLinkAct2(i));
                lEditor.putInt("BluestBestLinkRecordAct3_" + i, getBestLinkAct3(i));

                lEditor.putInt("BluestKillAllRecord_" + i, getKillAllRecord(i));
                lEditor.putInt("BluestEltebexRecord_" + i, getEltebexRecord(i));

            }
        }

        // The per-stage counts, the force run counts and the action totals share this one flag, so
        // a single jump or stage start rewrites all of them on the next save.
        if (dirtyCounters) {
            dirtyCounters = false;
            tmpIndex = StageTable.getStageCount();
            for (int i = 1; i <= tmpIndex; i++) {
                lEditor.putInt("BluestStagePlayCount_" + i, getStagePlayCount(i));
                lEditor.putInt("BluestStageClearCount_" + i, getStageClearCount(i));
                lEditor.putInt("BluestStageContinueCount_" + i,
                        getStageContinueCount(i));
            }
            // Indices 0 to lastForceId inclusive, matching the allocation in initialize.
            tmpIndex = ActionSequencer.lastForceId;
            for (int i = 0; i <= tmpIndex; i++) {
                lEditor.putInt("BluestForceRunCount_" + i, getForceRunCount(i));
            }

            // プレイ動作の回数
            lEditor.putInt("BluestPlayCounterCount_", playCounterCount);
            // Some of these keys end with an underscore and some do not. The three loaders use the
            // same spellings, so any rename must be made here and in every loader together.
            lEditor.putInt("BluestPlayJumpCount_", playJumpCount);
            lEditor.putInt("BluestPlayHomingCount_", playHomingCount);
            lEditor.putInt("BluestPlaySlidingCount_", playSlidingCount);
            lEditor.putInt("BluestPlayDashCount_", playDashCount);
            lEditor.putInt("BluestPlayBlueSlidingCount_", playBlueSlidingCount);
            lEditor.putInt("BluestPlayBlueDashCount", playBlueDashCount);
            lEditor.putInt("BluestPlayLifeEnergy", playLifeEnergy);
            lEditor.putInt("BluestPlayForceEnergy", playForceEnergy);
            lEditor.putInt("BluestPlayExpChip", playExpChip);
            lEditor.putInt("BluestPlayEnemyKill", playEnemyKill);
            lEditor.putInt("BluestPlayerKill", playerKill);
            lEditor.putInt("BluestBluestRank", bluestRank);
        }

        // Message keys have no separator: index 12 is stored as BluestMessageInfo12. Indices run
        // from 0 to count minus one.
        if (dirtyMessages) {
            dirtyMessages = false;
            tmpIndex = MessageTable.count;
            for (int i = 0; i < tmpIndex; i++) {
                lEditor.putInt("BluestMessageInfo" + i, getMessageInfo(i));
            }
        }

        // messageSale belongs to no flag group, and its setter raises none, so it is written on
        // every save.
        lEditor.putInt("BluestMessageSale", getMessageSale());

        // commit writes the batch to storage synchronously, so the preferences already hold these
        // values when SaveData.saveDualData is called next.
        lEditor.commit();

        SaveData.saveDualData();

    }

    // データをpreferenceからセット
    public static void loadFromPrefs() {
        // Values go through their setters where one exists, so the setter caps also apply on load.
        // A stored forceExpGreen of 150000 comes back as 100000, and a stored open count of 20
        // comes back as 16. The per-stage, force and message setters raise their dirty flags, so
        // the next save rewrites those groups.
        int i;

        // システムオプション
        setSysOutSaveData(PreferenceHolder.preferences.getInt("BluestSettingSysOutSaveData", 0));

        // エンジン用設定、オプションなど
        setTrialInherits(PreferenceHolder.preferences.getInt("BluestSettingTrialInherits", 0));
        // The trial and engine options all default to 0 here and are stored without any range
        // check.
        setTrialMode(PreferenceHolder.preferences.getInt("BluestSettingTrialMode", 0));
        setStageEdit(PreferenceHolder.preferences.getInt("BluestSettingStageEdit", 0));
        setActSelect(PreferenceHolder.preferences.getInt("BluestSettingActSelect", 0));
        setEnemyLvSelect(PreferenceHolder.preferences.getInt("BluestSettingEnemyLvSelect", 0));
        setEveryLevelUp(PreferenceHolder.preferences.getInt("BluestSettingEveryLevelUp", 0));
        setPromotion(PreferenceHolder.preferences.getInt("BluestSettingPromotion", 0));
        setCharacterChange(PreferenceHolder.preferences.getInt("BluestSettingCharacterChange", 0));
        setDisplayTouchDebug(PreferenceHolder.preferences.getInt("BluestSettingDisplayTouchDebug", 0));
        setDisplayMultiTouchDebug(PreferenceHolder.preferences.getInt("BluestSettingDisplayMultiTouchDebug", 0));

        // ステージ解放数
        setStageOpenCount(PreferenceHolder.preferences.getInt("BluestStageOpenCount", 1));

        // When no key exists, the open stage count and the play stage both default to 1.
        setPlayStage(PreferenceHolder.preferences.getInt("BluestPlayStage", 1));
        // A missing slot takes its own position as its default: G 1, YR 2, B 3, P 4.
        setSelectForce(
                PreferenceHolder.preferences.getInt("BluestSelectForceG", 1), PreferenceHolder.preferences.getInt("BluestSelectForceYR", 2),
                PreferenceHolder.preferences.getInt("BluestSelectForceB", 3), PreferenceHolder.preferences.getInt("BluestSelectForceP", 4));
        // Force experience defaults to 10001 in this loader and to 100000 in the other two;
        // anything stored above 100000 is cut to 100000 by the setter.
        setForceExpGreen(PreferenceHolder.preferences.getInt("BluestForceExpGreen", 10001));
        setForceExpRed(PreferenceHolder.preferences.getInt("BluestForceExpRed", 10001));
        setForceExpBlue(PreferenceHolder.preferences.getInt("BluestForceExpBlue", 10001));

        // Levels default to 1 and experience to 0. The level setters cap N at 20, G, R and B at 50
        // and S at 99, and the experience setters cap at 32000.
        setSkillForceLevelN(PreferenceHolder.preferences.getInt("BluestSkillForceLevelN", 1));
        setSkillForceExpN(PreferenceHolder.preferences.getInt("BluestSkillForceExpN", 0));
        setSkillForceLevelG(PreferenceHolder.preferences.getInt("BluestSkillForceLevelG", 1));
        setSkillForceExpG(PreferenceHolder.preferences.getInt("BluestSkillForceExpG", 0));
        setSkillForceLevelR(PreferenceHolder.preferences.getInt("BluestSkillForceLevelR", 1));
        setSkillForceExpR(PreferenceHolder.preferences.getInt("BluestSkillForceExpR", 0));
        setSkillForceLevelB(PreferenceHolder.preferences.getInt("BluestSkillForceLevelB", 1));
        setSkillForceExpB(PreferenceHolder.preferences.getInt("BluestSkillForceExpB", 0));
        setSkillForceLevelS(PreferenceHolder.preferences.getInt("BluestSkillForceLevelS", 1));
        setSkillForceExpS(PreferenceHolder.preferences.getInt("BluestSkillForceExpS", 0));
        // The overflow pools bypass setters and take the stored value unchanged, with no cap and
        // no flag.
        skillForceExpOverN = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverN", 0);
        skillForceExpOverG = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverG", 0);
        skillForceExpOverR = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverR", 0);
        skillForceExpOverB = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverB", 0);
        skillForceExpOverS = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverS", 0);

        // Fills slots 1 to the stage count; slot 0 keeps the 0 it got at allocation. The time
        // default of 5999000 applies only to stages with no stored key.
        int lCount = StageTable.getStageCount();
        for (i = 1; i <= lCount; i++) {
            setBestTimeTotal(i, PreferenceHolder.preferences.getLong("BluestBestTimeRecordTotal_" + i, 5999000));

            // Per-stage best force values default to the same 1, 2, 3, 4 as the equipped slots.
            setBestForceG(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceG_" + i, 1));
            setBestForceYR(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceYR_" + i, 2));
            setBestForceB(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceB_" + i, 3));
            setBestForceP(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceP_" + i, 4));

            setBestTimeAct1(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct1_" + i, 5999000));
            setBestTimeAct2(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct2_" + i, 5999000));
            setBestTimeAct3(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct3_" + i, 5999000));

            setBestLinkAct1(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct1_" + i, 0));
            setBestLinkAct2(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct2_" + i, 0));
            setBestLinkAct3(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct3_" + i, 0));

            setKillAllRecord(i, PreferenceHolder.preferences.getInt("BluestKillAllRecord_" + i, 0));
            setEltebexRecord(i, PreferenceHolder.preferences.getInt("BluestEltebexRecord_" + i, 0));
            setStagePlayCount(i, PreferenceHolder.preferences.getInt("BluestStagePlayCount_" + i, 0));
            setStageClearCount(i, PreferenceHolder.preferences.getInt("BluestStageClearCount_" + i, 0));
            setStageContinueCount(i,
                    PreferenceHolder.preferences.getInt("BluestStageContinueCount_" + i, 0));

        }

        // The message default depends on AppFlags.debug: 1 when it is set and 0 otherwise. It
        // affects only messages with no stored key.
        lCount = MessageTable.count;
        if (AppFlags.debug) {
            // 1を初期値としたい場合
            for (i = 0; i < lCount; i++) {
                setMessageInfo(i, PreferenceHolder.preferences.getInt("BluestMessageInfo" + i, 1));
            }
        } else {
            for (i = 0; i < lCount; i++) {
                setMessageInfo(i, PreferenceHolder.preferences.getInt("BluestMessageInfo" + i, 0));
            }
        }

        // Loops 0 to lastForceId inclusive; a missing count reads as 0.
        lCount = ActionSequencer.lastForceId;
        for (i = 0; i <= lCount; i++) {
            setForceRunCount(i, PreferenceHolder.preferences.getInt("BluestForceRunCount_" + i, 0));
        }

        // プレイ動作の回数
        playCounterCount = PreferenceHolder.preferences.getInt("BluestPlayCounterCount_", 0);
        // The action totals are assigned to the fields directly, so no setter runs; a missing key
        // reads as 0.
        playJumpCount = PreferenceHolder.preferences.getInt("BluestPlayJumpCount_", 0);
        playHomingCount = PreferenceHolder.preferences.getInt("BluestPlayHomingCount_", 0);
        playSlidingCount = PreferenceHolder.preferences.getInt("BluestPlaySlidingCount_", 0);
        playDashCount = PreferenceHolder.preferences.getInt("BluestPlayDashCount_", 0);
        playBlueSlidingCount = PreferenceHolder.preferences.getInt("BluestPlayBlueSlidingCount_", 0);
        playBlueDashCount = PreferenceHolder.preferences.getInt("BluestPlayBlueDashCount", 0);

        playLifeEnergy = PreferenceHolder.preferences.getInt("BluestPlayLifeEnergy", 0);
        playForceEnergy = PreferenceHolder.preferences.getInt("BluestPlayForceEnergy", 0);
        playExpChip = PreferenceHolder.preferences.getInt("BluestPlayExpChip", 0);
        playEnemyKill = PreferenceHolder.preferences.getInt("BluestPlayEnemyKill", 0);
        playerKill = PreferenceHolder.preferences.getInt("BluestPlayerKill", 0);
        bluestRank = PreferenceHolder.preferences.getInt("BluestBluestRank", 0);

        // Read last; the setter stores the value and raises no flag.
        setMessageSale(PreferenceHolder.preferences.getInt("BluestMessageSale", 0));

    }

    // デバッグ用の初期値でセーブデータを読み込む
    public static void loadDebugDefaults() {
        // Reads the same keys as loadFromPrefs, so stored values still win. Only missing keys take
        // the defaults here: 16 open stages, play stage 3, force experience 100000 and every skill
        // level at its setter cap. Like the other loaders, it needs the arrays that initialize
        // allocates.
        int i;

        // システムオプション
        setSysOutSaveData(PreferenceHolder.preferences.getInt("BluestSettingSysOutSaveData", 0));

        // エンジン用設定、オプションなど
        setTrialInherits(PreferenceHolder.preferences.getInt("BluestSettingTrialInherits", 0));
        setTrialMode(PreferenceHolder.preferences.getInt("BluestSettingTrialMode", 0));
        setStageEdit(PreferenceHolder.preferences.getInt("BluestSettingStageEdit", 0));
        setActSelect(PreferenceHolder.preferences.getInt("BluestSettingActSelect", 0));
        setEnemyLvSelect(PreferenceHolder.preferences.getInt("BluestSettingEnemyLvSelect", 0));
        setEveryLevelUp(PreferenceHolder.preferences.getInt("BluestSettingEveryLevelUp", 0));
        setPromotion(PreferenceHolder.preferences.getInt("BluestSettingPromotion", 0));
        setCharacterChange(PreferenceHolder.preferences.getInt("BluestSettingCharacterChange", 0));
        setDisplayTouchDebug(PreferenceHolder.preferences.getInt("BluestSettingDisplayTouchDebug", 0));
        setDisplayMultiTouchDebug(PreferenceHolder.preferences.getInt("BluestSettingDisplayMultiTouchDebug", 0));

        // ステージ解放数
        setStageOpenCount(PreferenceHolder.preferences.getInt("BluestStageOpenCount", 16));
        // プレイステージ
        setPlayStage(PreferenceHolder.preferences.getInt("BluestPlayStage", 3));
        // The equipped slot defaults are the same as in loadFromPrefs.
        setSelectForce(
                PreferenceHolder.preferences.getInt("BluestSelectForceG", 1), PreferenceHolder.preferences.getInt("BluestSelectForceYR", 2),
                PreferenceHolder.preferences.getInt("BluestSelectForceB", 3), PreferenceHolder.preferences.getInt("BluestSelectForceP", 4));
        setForceExpGreen(PreferenceHolder.preferences.getInt("BluestForceExpGreen", 100000));
        setForceExpRed(PreferenceHolder.preferences.getInt("BluestForceExpRed", 100000));
        setForceExpBlue(PreferenceHolder.preferences.getInt("BluestForceExpBlue", 100000));
        // Each level default equals the cap of its setter: N 20, G, R and B 50, and S 99.
        // Experience still defaults to 0.
        setSkillForceLevelN(PreferenceHolder.preferences.getInt("BluestSkillForceLevelN", 20));
        setSkillForceExpN(PreferenceHolder.preferences.getInt("BluestSkillForceExpN", 0));
        setSkillForceLevelG(PreferenceHolder.preferences.getInt("BluestSkillForceLevelG", 50));
        setSkillForceExpG(PreferenceHolder.preferences.getInt("BluestSkillForceExpG", 0));
        setSkillForceLevelR(PreferenceHolder.preferences.getInt("BluestSkillForceLevelR", 50));
        setSkillForceExpR(PreferenceHolder.preferences.getInt("BluestSkillForceExpR", 0));
        setSkillForceLevelB(PreferenceHolder.preferences.getInt("BluestSkillForceLevelB", 50));
        setSkillForceExpB(PreferenceHolder.preferences.getInt("BluestSkillForceExpB", 0));
        setSkillForceLevelS(PreferenceHolder.preferences.getInt("BluestSkillForceLevelS", 99));
        setSkillForceExpS(PreferenceHolder.preferences.getInt("BluestSkillForceExpS", 0));
        skillForceExpOverN = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverN", 0);
        skillForceExpOverG = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverG", 0);
        skillForceExpOverR = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverR", 0);
        skillForceExpOverB = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverB", 0);
        skillForceExpOverS = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverS", 0);

        int lCount = StageTable.getStageCount();
        // Stage records use the same defaults as loadFromPrefs except for the clear count further
        // down.
        for (i = 1; i <= lCount; i++) {
            // ベストタイム初期値を決定
            setBestTimeTotal(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordTotal_" + i, 5999000));

            setBestForceG(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceG_" + i, 1));
            setBestForceYR(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceYR_" + i, 2));
            setBestForceB(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceB_" + i, 3));
            setBestForceP(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceP_" + i, 4));

            setBestTimeAct1(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct1_" + i, 5999000));
            setBestTimeAct2(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct2_" + i, 5999000));
            setBestTimeAct3(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct3_" + i, 5999000));

            setBestLinkAct1(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct1_" + i, 0));
            setBestLinkAct2(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct2_" + i, 0));
            setBestLinkAct3(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct3_" + i, 0));

            setKillAllRecord(i, PreferenceHolder.preferences.getInt("BluestKillAllRecord_" + i, 0));
            setEltebexRecord(i, PreferenceHolder.preferences.getInt("BluestEltebexRecord_" + i, 0));
            setStagePlayCount(i, PreferenceHolder.preferences.getInt("BluestStagePlayCount_" + i, 0));
            // A missing clear count defaults to 1 here and to 0 in the other two loaders.
            setStageClearCount(i, PreferenceHolder.preferences.getInt("BluestStageClearCount_" + i, 1));
            setStageContinueCount(i,
                    PreferenceHolder.preferences.getInt("BluestStageContinueCount_" + i, 0));
        }

        lCount = MessageTable.count;
        for (i = 0; i < lCount; i++) {
            // Every missing message entry defaults to 1, whatever AppFlags.debug holds.
            setMessageInfo(i, PreferenceHolder.preferences.getInt("BluestMessageInfo" + i, 1));
        }

        lCount = ActionSequencer.lastForceId;
        // A missing force run count defaults to twenty times its index: index 0 gets 0 and index 3
        // gets 60.
        for (i = 0; i <= lCount; i++) {
            // フォース使用回数初期値を決めておく
            setForceRunCount(i, PreferenceHolder.preferences.getInt("BluestForceRunCount_" + i, i * 20));
        }

        // プレイ動作の回数
        playCounterCount = PreferenceHolder.preferences.getInt("BluestPlayCounterCount_", 0);
        // The action totals use the same defaults of 0 as loadFromPrefs.
        playJumpCount = PreferenceHolder.preferences.getInt("BluestPlayJumpCount_", 0);
        playHomingCount = PreferenceHolder.preferences.getInt("BluestPlayHomingCount_", 0);
        playSlidingCount = PreferenceHolder.preferences.getInt("BluestPlaySlidingCount_", 0);
        playDashCount = PreferenceHolder.preferences.getInt("BluestPlayDashCount_", 0);
        playBlueSlidingCount = PreferenceHolder.preferences.getInt("BluestPlayBlueSlidingCount_", 0);
        playBlueDashCount = PreferenceHolder.preferences.getInt("BluestPlayBlueDashCount", 0);
        playLifeEnergy = PreferenceHolder.preferences.getInt("BluestPlayLifeEnergy", 0);
        playForceEnergy = PreferenceHolder.preferences.getInt("BluestPlayForceEnergy", 0);
        playExpChip = PreferenceHolder.preferences.getInt("BluestPlayExpChip", 0);
        playEnemyKill = PreferenceHolder.preferences.getInt("BluestPlayEnemyKill", 0);
        playerKill = PreferenceHolder.preferences.getInt("BluestPlayerKill", 0);
        bluestRank = PreferenceHolder.preferences.getInt("BluestBluestRank", 0);

        setMessageSale(PreferenceHolder.preferences.getInt("BluestMessageSale", 0));

    }

    // 各設定を有効にした初期値でセーブデータを読み込む
    public static void loadFirstRunDefaults() {
        // Reads the same keys again, so values already stored are kept. Missing keys take defaults
        // of 1 for most engine options, 16 open stages, capped levels and large counters.
        int i;

        // システムオプション
        setSysOutSaveData(PreferenceHolder.preferences.getInt("BluestSettingSysOutSaveData", 1));

        // エンジン用設定、オプションなど
        setTrialInherits(PreferenceHolder.preferences.getInt("BluestSettingTrialInherits", 0));
        // The trial values still default to 0, while the other engine options below default to 1.
        setTrialMode(PreferenceHolder.preferences.getInt("BluestSettingTrialMode", 0));
        setStageEdit(PreferenceHolder.preferences.getInt("BluestSettingStageEdit", 1));
        setActSelect(PreferenceHolder.preferences.getInt("BluestSettingActSelect", 1));
        setEnemyLvSelect(PreferenceHolder.preferences.getInt("BluestSettingEnemyLvSelect", 1));
        setEveryLevelUp(PreferenceHolder.preferences.getInt("BluestSettingEveryLevelUp", 1));
        setPromotion(PreferenceHolder.preferences.getInt("BluestSettingPromotion", 1));
        setCharacterChange(PreferenceHolder.preferences.getInt("BluestSettingCharacterChange", 1));
        setDisplayTouchDebug(PreferenceHolder.preferences.getInt("BluestSettingDisplayTouchDebug", 1));
        setDisplayMultiTouchDebug(PreferenceHolder.preferences.getInt("BluestSettingDisplayMultiTouchDebug", 1));

        // ステージ解放数
        setStageOpenCount(PreferenceHolder.preferences.getInt("BluestStageOpenCount", 16));
        // The play stage defaults to 1 as in loadFromPrefs, while the open count defaults to 16,
        // its cap.
        setPlayStage(PreferenceHolder.preferences.getInt("BluestPlayStage", 1));
        setSelectForce(
                PreferenceHolder.preferences.getInt("BluestSelectForceG", 1), PreferenceHolder.preferences.getInt("BluestSelectForceYR", 2),
                PreferenceHolder.preferences.getInt("BluestSelectForceB", 3), PreferenceHolder.preferences.getInt("BluestSelectForceP", 4));
        setForceExpGreen(PreferenceHolder.preferences.getInt("BluestForceExpGreen", 100000));
        setForceExpRed(PreferenceHolder.preferences.getInt("BluestForceExpRed", 100000));
        setForceExpBlue(PreferenceHolder.preferences.getInt("BluestForceExpBlue", 100000));
        setSkillForceLevelN(PreferenceHolder.preferences.getInt("BluestSkillForceLevelN", 20));
        setSkillForceExpN(PreferenceHolder.preferences.getInt("BluestSkillForceExpN", 0));
        setSkillForceLevelG(PreferenceHolder.preferences.getInt("BluestSkillForceLevelG", 50));
        setSkillForceExpG(PreferenceHolder.preferences.getInt("BluestSkillForceExpG", 0));
        setSkillForceLevelR(PreferenceHolder.preferences.getInt("BluestSkillForceLevelR", 50));
        setSkillForceExpR(PreferenceHolder.preferences.getInt("BluestSkillForceExpR", 0));
        setSkillForceLevelB(PreferenceHolder.preferences.getInt("BluestSkillForceLevelB", 50));
        setSkillForceExpB(PreferenceHolder.preferences.getInt("BluestSkillForceExpB", 0));
        setSkillForceLevelS(PreferenceHolder.preferences.getInt("BluestSkillForceLevelS", 99));
        setSkillForceExpS(PreferenceHolder.preferences.getInt("BluestSkillForceExpS", 0));
        skillForceExpOverN = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverN", 0);
        skillForceExpOverG = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverG", 0);
        skillForceExpOverR = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverR", 0);
        skillForceExpOverB = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverB", 0);
        skillForceExpOverS = PreferenceHolder.preferences.getInt("BluestSkillForceExpOverS", 0);

        int lCount = StageTable.getStageCount();
        // A missing best time defaults to 5999000 plus ten per stage number. Stage 1 gets 5999010
        // and stage 4 gets 5999040, so no two stages share a default.
        for (i = 1; i <= lCount; i++) {
            // ベストタイム初期値を決定
            setBestTimeTotal(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordTotal_" + i, 5999000 + i * 10));

            setBestForceG(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceG_" + i, 1));
            setBestForceYR(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceYR_" + i, 2));
            setBestForceB(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceB_" + i, 3));
            setBestForceP(i, PreferenceHolder.preferences.getInt("BluestBestTimeRecordForceP_" + i, 4));

            setBestTimeAct1(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct1_" + i, 5999000 + i * 10));
            setBestTimeAct2(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct2_" + i, 5999000 + i * 10));
            setBestTimeAct3(i,
                    PreferenceHolder.preferences.getLong("BluestBestTimeRecordAct3_" + i, 5999000 + i * 10));

            setBestLinkAct1(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct1_" + i, 0));
            setBestLinkAct2(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct2_" + i, 0));
            setBestLinkAct3(i, PreferenceHolder.preferences.getInt("BluestBestLinkRecordAct3_" + i, 0));

            // Kill-all and record default to 1 here and to 0 in the other two loaders.
            setKillAllRecord(i, PreferenceHolder.preferences.getInt("BluestKillAllRecord_" + i, 1));
            setEltebexRecord(i, PreferenceHolder.preferences.getInt("BluestEltebexRecord_" + i, 1));
            setStagePlayCount(i, PreferenceHolder.preferences.getInt("BluestStagePlayCount_" + i, 0));
            setStageClearCount(i, PreferenceHolder.preferences.getInt("BluestStageClearCount_" + i, 0));
            setStageContinueCount(i,
                    PreferenceHolder.preferences.getInt("BluestStageContinueCount_" + i, 0));
        }

        lCount = MessageTable.count;
        for (i = 0; i < lCount; i++) {
            // Every missing message entry defaults to 1.
            setMessageInfo(i, PreferenceHolder.preferences.getInt("BluestMessageInfo" + i, 1));
        }

        lCount = ActionSequencer.lastForceId;
        // A missing force run count defaults to 500 for every index, including 0.
        for (i = 0; i <= lCount; i++) {
            // フォース使用回数初期値を決めておく
            setForceRunCount(i, PreferenceHolder.preferences.getInt("BluestForceRunCount_" + i, 500));
        }

        // プレイ動作の回数
        playCounterCount = PreferenceHolder.preferences.getInt("BluestPlayCounterCount_", 0);
        playJumpCount = PreferenceHolder.preferences.getInt("BluestPlayJumpCount_", 0);
        playHomingCount = PreferenceHolder.preferences.getInt("BluestPlayHomingCount_", 0);
        playSlidingCount = PreferenceHolder.preferences.getInt("BluestPlaySlidingCount_", 0);
        playDashCount = PreferenceHolder.preferences.getInt("BluestPlayDashCount_", 0);
        playBlueSlidingCount = PreferenceHolder.preferences.getInt("BluestPlayBlueSlidingCount_", 0);
        playBlueDashCount = PreferenceHolder.preferences.getInt("BluestPlayBlueDashCount", 0);
        playLifeEnergy = PreferenceHolder.preferences.getInt("BluestPlayLifeEnergy", 0);
        playForceEnergy = PreferenceHolder.preferences.getInt("BluestPlayForceEnergy", 0);
        // Only this loader gives these three totals nonzero defaults: 65535, 8000 and 500. Like
        // the other totals, they are assigned directly without a setter.
        playExpChip = PreferenceHolder.preferences.getInt("BluestPlayExpChip", 65535);
        playEnemyKill = PreferenceHolder.preferences.getInt("BluestPlayEnemyKill", 8000);
        playerKill = PreferenceHolder.preferences.getInt("BluestPlayerKill", 500);
        bluestRank = PreferenceHolder.preferences.getInt("BluestBluestRank", 0);

        setMessageSale(PreferenceHolder.preferences.getInt("BluestMessageSale", 0));

    }

    // 保存データを全て消去
    public static void clearPrefs() {
        // Removes every key in the preference file, including playCount and playFrame, and commits
        // at once. The static fields keep their values until a loader runs. After this, initialize
        // finds no playCount, takes the default 1 and saves the defaults.
        SharedPreferences.Editor lEditor = PreferenceHolder.preferences.edit();
        lEditor.clear();
        lEditor.commit();
    }

    // セーブデータ
    public static boolean isTouchDebugOn() {
        // touchDebugOn, trialActive, overwriteOnSave and skipIntro are never saved, and every call
        // to initialize resets them to false, so they last for one session.
        return touchDebugOn;
    }

    public static void setTouchDebugOn(boolean st) {
        touchDebugOn = st;
    }

    public static boolean isForceAutoRun() {
        // forceAutoRun and messageMode are neither saved nor reset by initialize; they start false
        // and keep whatever was last set in this process.
        return forceAutoRun;
    }

    public static void setForceAutoRun(boolean st) {
        forceAutoRun = st;
    }

    public static boolean isTrialActive() {
        return trialActive;
    }

    public static void setTrialActive(boolean st) {
        trialActive = st;
    }

    public static boolean isOverwriteOnSave() {
        return overwriteOnSave;
    }

    public static void setOverwriteOnSave(boolean st) {
        overwriteOnSave = st;
    }

    public static boolean isMessageMode() {
        return messageMode;
    }

    public static void setMessageMode(boolean st) {
        messageMode = st;
    }

    public static boolean isSkipIntro() {
        return skipIntro;
    }

    public static void setSkipIntro(boolean st) {
        skipIntro = st;
    }

    public static boolean isPlaying() {
        // initialize sets playing to false; no save or load path touches it.
        return playing;
    }

    public static void setPlaying(boolean st) {
        playing = st;
    }

    public static boolean isPaused() {
        // Every pause-guarded counter below reads this flag. While it is true, those increments
        // and addPlayExpChip change nothing and raise no flag.
        return paused;
    }

    public static void setPaused(boolean st) {
        paused = st;
    }

    public static int getScreenMode() {
        // initialize resets screenMode and debugLevel to 0 on every call; neither is saved.
        return screenMode;
    }

    public static void setScreenMode(int st) {
        screenMode = st;
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    public static void setDebugLevel(int st) {
        debugLevel = st;
    }

    public static long getStartTime() {
        // startTime, lastSaveTime and playTimeElapsed are plain holders; the save and load code
        // never reads or writes them.
        return startTime;
    }

    public static void setStartTime(long st) {
        startTime = st;
    }

    public static long getLastSaveTime() {
        return GameSave.lastSaveTime;
    }

    public static void setLastSaveTime(long st) {
        GameSave.lastSaveTime = st;
    }

    public static long getPlayTimeElapsed() {
        return playTimeElapsed;
    }

    public static void setPlayTimeElapsed(long st) {
        playTimeElapsed = st;
    }

    public static int getTimeLimit() {
        return timeLimit;
    }

    public static void setTimeLimit(int st) {
        timeLimit = st;
    }

    public static int getShotCount() {
        // shotCount, lifeCount, coinCount and volume are plain holders that are never written to
        // preferences, so they start at 0 in each process.
        return shotCount;
    }

    public static void setShotCount(int st) {
        shotCount = st;
    }

    public static int getLifeCount() {
        return lifeCount;
    }

    public static void setLifeCount(int st) {
        lifeCount = st;
    }

    public static int getCoinCount() {
        return coinCount;
    }

    public static void setCoinCount(int st) {
        coinCount = st;
    }

    public static int getVolume() {
        return volume;
    }

    public static void setVolume(int st) {
        volume = st;
    }

    public static boolean isLoaded() {
        // Starts false and changes only through setLoaded; nothing in the loaders sets it.
        return loaded;
    }

    public static void setLoaded(boolean st) {
        loaded = st;
    }

    // セーブデータ カウンター回数
    public static int getPlayCounterCount() {
        // Returns the in-memory total, which may be ahead of storage until the next saveToPrefs.
        return playCounterCount;
    }

    // セーブデータ カウンター回数
    public static void incPlayCounterCount() {
        // A call made while paused leaves both the count and dirtyCounters unchanged; the other
        // action counters below follow the same rule.
        if (!isPaused()) {
            playCounterCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ ジャンプ回数
    public static int getPlayJumpCount() {
        return playJumpCount;
    }

    // セーブデータ ジャンプ回数
    public static void incPlayJumpCount() {
        // Each total is an int with no cap, so past Integer.MAX_VALUE an increment wraps it to
        // Integer.MIN_VALUE.
        if (!isPaused()) {
            playJumpCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ ホーミング回数
    public static int getPlayHomingCount() {
        return playHomingCount;
    }

    // セーブデータ ホーミング回数
    public static void incPlayHomingCount() {
        if (!isPaused()) {
            playHomingCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ スライディング回数
    public static int getPlaySlidingCount() {
        return playSlidingCount;
    }

    // セーブデータ スライディング回数
    public static void incPlaySlidingCount() {
        if (!isPaused()) {
            playSlidingCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ ダッシュ回数
    public static int getPlayDashCount() {
        return playDashCount;
    }

    // セーブデータ ダッシュ回数
    public static void incPlayDashCount() {
        if (!isPaused()) {
            playDashCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ ブルースライディング回数
    public static int getPlayBlueSlidingCount() {
        return playBlueSlidingCount;
    }

    // セーブデータ ブルースライディング回数
    public static void incPlayBlueSlidingCount() {
        if (!isPaused()) {
            playBlueSlidingCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ ブルーダッシュ回数
    public static int getPlayBlueDashCount() {
        return playBlueDashCount;
    }

    // セーブデータ ブルーダッシュ回数
    public static void incPlayBlueDashCount() {
        if (!isPaused()) {
            playBlueDashCount++;
            dirtyCounters = true;
        }
    }

    // セーブデータ ライフ得点
    public static int getPlayLifeEnergy() {
        return playLifeEnergy;
    }

    // セーブデータ ライフ得点
    public static void incPlayLifeEnergy() {
        if (!isPaused()) {
            // Counts one point per call, pause-guarded like the other totals.
            playLifeEnergy++;
            dirtyCounters = true;
        }
    }

    // セーブデータ フォースエナジー
    public static int getPlayForceEnergy() {
        return playForceEnergy;
    }

    // セーブデータ フォースエナジー
    public static void incPlayForceEnergy() {
        if (!isPaused()) {
            playForceEnergy++;
            dirtyCounters = true;
        }
    }

    // セーブデータ EXP CHIP
    public static int getPlayExpChip() {
        // Unlike the other totals, the chip total changes through setPlayExpChip and
        // addPlayExpChip further down, not by one per call.
        return playExpChip;
    }

    // セーブデータ 敵撃破数
    public static int getPlayEnemyKill() {
        return playEnemyKill;
    }

    // セーブデータ 敵撃破数
    public static void incPlayEnemyKill() {
        if (!isPaused()) {
            playEnemyKill++;
            dirtyCounters = true;
        }
    }

    // セーブデータ 自機撃破数
    public static int getPlayerKill() {
        return playerKill;
    }

    // セーブデータ 自機撃破数
    public static void incPlayerKill() {
        if (!isPaused()) {
            playerKill++;
            dirtyCounters = true;
        }
    }

    // 設定
    public static int getCurrentMode() {
        // initialize resets currentMode to 0; it is not saved.
        return currentMode;
    }

    public static void setCurrentMode(int st) {
        currentMode = st;
    }

    // 設定
    public static int getStageIndex() {
        // initialize sets stageIndex to 1 on each call; it is not saved, unlike playStage.
        return stageIndex;
    }

    public static void setStageIndex(int st) {
        stageIndex = st;
    }

    public static int getSelectedMessage() {
        // The selected message and skill live only in memory.
        return selectedMessage;
    }

    public static void setSelectedMessage(int st) {
        selectedMessage = st;
    }

    public static int getSelectedSkill() {
        return selectedSkill;
    }

    public static void setSelectedSkill(int st) {
        selectedSkill = st;
    }

    public static int getMessageInfo(int index) {
        // The index runs from 0 to MessageTable.count minus one; anything outside that range
        // throws ArrayIndexOutOfBoundsException. Before initialize the array is null and any call
        // throws NullPointerException.
        return messageInfo[index];
    }

    public static void setMessageInfo(int index, int st) {
        // Raises dirtyMessages even when the value does not change, so the next save rewrites
        // every message entry.
        messageInfo[index] = st;
        dirtyMessages = true;
    }

    // 装備
    public static int getSelectForceG() {
        // The four slot values are saved on every saveToPrefs and default to 1, 2, 3 and 4 when
        // missing.
        return selectForceG;
    }

    public static int getSelectForceYR() {
        return selectForceYR;
    }

    public static int getSelectForceB() {
        return selectForceB;
    }

    public static int getSelectForceP() {
        return selectForceP;
    }

    public static void setSelectForce(
            int G, int YR, int B, int P) {
        // Replaces all four slots together with no range check. No flag is needed because
        // saveToPrefs writes them on every call.
        selectForceG = G;
        selectForceYR = YR;
        selectForceB = B;
        selectForceP = P;
    }

    public static void applySettings(
            int G, int YR, int B, int P,
            int N, int Kouge, int Secchi, int Hyousou, int Zantetu) {
        // The fifth to ninth arguments go to the N, G, R, B and S level setters in that order, so
        // each one is capped: 30 for N stores 20 and 120 for the last stores 99. Nothing reaches
        // storage until saveToPrefs.
        setSelectForce(G, YR, B, P);
        setSkillForceLevelN(N);
        setSkillForceLevelG(Kouge);
        setSkillForceLevelR(Secchi);
        setSkillForceLevelB(Hyousou);
        setSkillForceLevelS(Zantetu);
    }

    // 最大値
    public static int getForceExpGreen() {
        return forceExpGreen;
    }

    public static void setForceExpGreen(int st) {
        // Only an upper cap applies: 150000 becomes 100000, while a negative value is kept as
        // given.
        forceExpGreen = st;
        if (forceExpGreen > 100000) {
            forceExpGreen = 100000;
        }
    }

    public static int getForceExpRed() {
        return forceExpRed;
    }

    public static void setForceExpRed(int st) {
        // Same cap of 100000 as the green value, with no lower bound.
        forceExpRed = st;
        if (forceExpRed > 100000) {
            forceExpRed = 100000;
        }
    }

    public static int getForceExpBlue() {
        return forceExpBlue;
    }

    public static void setForceExpBlue(int st) {
        // Same cap of 100000, with no lower bound.
        forceExpBlue = st;
        if (forceExpBlue > 100000) {
            forceExpBlue = 100000;
        }
    }

    // 経験値
    public static int getSkillForceExpN() {
        return skillForceExpN;
    }

    public static void setSkillForceExpN(int st) {
        // Caps at 32000 with no lower bound. Unlike addSkillExpN, any excess is not moved to the
        // overflow pool: setting 35000 stores 32000 and drops the 3000.
        skillForceExpN = st;
        if (skillForceExpN > 32000) {
            skillForceExpN = 32000;
        }
    }

    public static int getSkillForceExpG() {
        return skillForceExpG;
    }

    public static void setSkillForceExpG(int st) {
        // Same 32000 cap; excess is dropped, not pooled.
        skillForceExpG = st;
        if (skillForceExpG > 32000) {
            skillForceExpG = 32000;
        }
    }

    public static int getSkillForceExpR() {
        return skillForceExpR;
    }

    public static void setSkillForceExpR(int st) {
        skillForceExpR = st;
        if (skillForceExpR > 32000) {
            skillForceExpR = 32000;
        }
    }

    public static int getSkillForceExpB() {
        return skillForceExpB;
    }

    public static void setSkillForceExpB(int st) {
        skillForceExpB = st;
        if (skillForceExpB > 32000) {
            skillForceExpB = 32000;
        }
    }

    public static int getSkillForceExpS() {
        return skillForceExpS;
    }

    public static void setSkillForceExpS(int st) {
        skillForceExpS = st;
        if (skillForceExpS > 32000) {
            skillForceExpS = 32000;
        }
    }

    // 経験値加算 上限を超えた分はOverに回す
    public static void addSkillExpN(int st) {
        // Below the cap, anything above 32000 replaces the pool. From 31000, adding 1500 gives
        // 32500, so experience becomes 32000 and the pool 500. A sum at or under the cap sets the
        // pool to 0. At the cap, the whole amount goes to the pool: a pool of 500 plus 1500 gives
        // 2000.
        if (skillForceExpN < 32000) {
            skillForceExpN += st;
            if (skillForceExpN > 32000) {
                skillForceExpOverN = skillForceExpN - 32000;
                skillForceExpN = 32000;
            } else {
                skillForceExpOverN = 0;
            }
        } else {
            skillForceExpOverN += st;
        }
    }

    public static void addSkillExpG(int st) {
        // Same rule for G: from 32000 with a pool of 0, adding 700 leaves experience at 32000 and
        // sets the pool to 700.
        if (skillForceExpG < 32000) {
            skillForceExpG += st;
            if (skillForceExpG > 32000) {
                skillForceExpOverG = skillForceExpG - 32000;
                skillForceExpG = 32000;
            } else {
                skillForceExpOverG = 0;
            }
        } else {
            skillForceExpOverG += st;
        }
    }

    public static void addSkillExpR(int st) {
        // Same rule for R: from 10000, adding 5000 gives 15000 and resets the pool to 0, even if
        // it held a value before.
        if (skillForceExpR < 32000) {
            skillForceExpR += st;
            if (skillForceExpR > 32000) {
                skillForceExpOverR = skillForceExpR - 32000;
                skillForceExpR = 32000;
            } else {
                skillForceExpOverR = 0;
            }
        } else {
            skillForceExpOverR += st;
        }
    }

    public static void addSkillExpB(int st) {
        // Same rule for B; a negative amount below the cap lowers the experience and still resets
        // the pool to 0.
        if (skillForceExpB < 32000) {
            skillForceExpB += st;
            if (skillForceExpB > 32000) {
                skillForceExpOverB = skillForceExpB - 32000;
                skillForceExpB = 32000;
            } else {
                skillForceExpOverB = 0;
            }
        } else {
            skillForceExpOverB += st;
        }
    }

    public static void addSkillExpS(int st) {
        // Same rule for S: from 31999, adding 2 gives 32001, so experience becomes 32000 and the
        // pool 1.
        if (skillForceExpS < 32000) {
            skillForceExpS += st;
            if (skillForceExpS > 32000) {
                skillForceExpOverS = skillForceExpS - 32000;
                skillForceExpS = 32000;
            } else {
                skillForceExpOverS = 0;
            }
        } else {
            skillForceExpOverS += st;
        }
    }

    // OVER
    public static int getSkillForceExpOverN() {
        // The overflow setters store any value as given; the refill methods later move pool
        // amounts back into experience.
        return skillForceExpOverN;
    }

    public static void setSkillForceExpOverN(int st) {
        skillForceExpOverN = st;
    }

    public static int getSkillForceExpOverG() {
        return skillForceExpOverG;
    }

    public static void setSkillForceExpOverG(int st) {
        skillForceExpOverG = st;
    }

    public static int getSkillForceExpOverR() {
        return skillForceExpOverR;
    }

    public static void setSkillForceExpOverR(int st) {
        skillForceExpOverR = st;
    }

    public static int getSkillForceExpOverB() {
        return skillForceExpOverB;
    }

    public static void setSkillForceExpOverB(int st) {
        skillForceExpOverB = st;
    }

    public static int getSkillForceExpOverS() {
        return skillForceExpOverS;
    }

    public static void setSkillForceExpOverS(int st) {
        skillForceExpOverS = st;
    }

    // LV
    public static int getSkillForceLevelN() {
        return skillForceLevelN;
    }

    public static void setSkillForceLevelN(int st) {
        // Caps at 20; values below it, including 0 or negatives, are kept.
        skillForceLevelN = st;
        if (skillForceLevelN > 20) {
            skillForceLevelN = 20;
        }
    }

    public static int getSkillForceLevelG() {
        return skillForceLevelG;
    }

    public static void setSkillForceLevelG(int st) {
        // Caps at 50, the same cap the R and B setters use.
        skillForceLevelG = st;
        if (skillForceLevelG > 50) {
            skillForceLevelG = 50;
        }
    }

    public static int getSkillForceLevelR() {
        return skillForceLevelR;
    }

    public static void setSkillForceLevelR(int st) {
        skillForceLevelR = st;
        if (skillForceLevelR > 50) {
            skillForceLevelR = 50;
        }
    }

    public static int getSkillForceLevelB() {
        return skillForceLevelB;
    }

    public static void setSkillForceLevelB(int st) {
        skillForceLevelB = st;
        if (skillForceLevelB > 50) {
            skillForceLevelB = 50;
        }
    }

    public static int getSkillForceLevelS() {
        return skillForceLevelS;
    }

    public static void setSkillForceLevelS(int st) {
        // Caps at 99, the highest of the five level caps.
        skillForceLevelS = st;
        if (skillForceLevelS > 99) {
            skillForceLevelS = 99;
        }
    }

    // StageGain
    public static int getStageGreenGain() {
        // The stage gains are never saved or loaded. They grow through the add methods and go back
        // to 0 only in resetStageGains.
        return stageGreenGain;
    }

    public static int getStageSkillGain() {
        return stageSkillGain;
    }

    public static int getStageRedGain() {
        return stageRedGain;
    }

    public static int getStageBlueGain() {
        return stageBlueGain;
    }

    public static int getStageSpecialGain() {
        return stageSpecialGain;
    }

    // Add Gain
    public static void addStageGreenGain(int st) {
        // Adds with no cap and no pause check; a negative amount lowers the total.
        stageGreenGain += st;
    }

    public static void addStageSkillGain(int st) {
        stageSkillGain += st;
    }

    public static void addStageRedGain(int st) {
        stageRedGain += st;
    }

    public static void addStageBlueGain(int st) {
        stageBlueGain += st;
    }

    public static void addStageSpecialGain(int st) {
        stageSpecialGain += st;
    }

    // ステージゲインをリセット
    public static void resetStageGains() {
        // Clears all five totals at once, so whatever was summed before this call is gone.
        stageGreenGain = 0;
        stageSkillGain = 0;
        stageRedGain = 0;
        stageBlueGain = 0;
        stageSpecialGain = 0;
    }

    // BestForce
    public static int getBestForceG(int st) {
        // The parameter named st is the stage number used as an index, not a value.
        return bestForceG[st];
    }

    public static void setBestForceG(int index, int st) {
        // Every per-stage record setter raises dirtyRecords, so a single change makes the next
        // save rewrite the times, links, best forces, kill-all and record values of every stage.
        bestForceG[index] = st;
        dirtyRecords = true;
    }

    public static int getBestForceYR(int st) {
        return bestForceYR[st];
    }

    public static void setBestForceYR(int index, int st) {
        bestForceYR[index] = st;
        dirtyRecords = true;
    }

    public static int getBestForceB(int st) {
        return bestForceB[st];
    }

    public static void setBestForceB(int index, int st) {
        bestForceB[index] = st;
        dirtyRecords = true;
    }

    public static int getBestForceP(int st) {
        return bestForceP[st];
    }

    public static void setBestForceP(int index, int st) {
        bestForceP[index] = st;
        dirtyRecords = true;
    }

    // BestTime
    public static long getBestTimeTotal(int st) {
        // Stored with putLong and read with getLong; the first-run default for stage i is 5999000
        // + i * 10.
        return bestTimeTotal[st];
    }

    public static void setBestTimeTotal(int index, long st) {
        bestTimeTotal[index] = st;
        dirtyRecords = true;
    }

    public static long getBestTimeAct1(int index) {
        return bestTimeAct1[index];
    }

    // BestTime act1~3
    public static void setBestTimeAct1(int index, long st) {
        // No comparison with the earlier time is made here; whether the new value counts as a
        // record is up to the caller.
        bestTimeAct1[index] = st;
        dirtyRecords = true;
    }

    public static long getBestTimeAct2(int index) {
        return bestTimeAct2[index];
    }

    public static void setBestTimeAct2(int index, long st) {
        bestTimeAct2[index] = st;
        dirtyRecords = true;
    }

    public static long getBestTimeAct3(int index) {
        return bestTimeAct3[index];
    }

    public static void setBestTimeAct3(int index, long st) {
        bestTimeAct3[index] = st;
        dirtyRecords = true;
    }

    public static int getBestLinkAct1(int index) {
        return bestLinkAct1[index];
    }

    // BestLink act1~3
    public static void setBestLinkAct1(int index, int st) {
        // Stored as an int per stage; a missing key reads as 0 in all three loaders.
        bestLinkAct1[index] = st;
        dirtyRecords = true;
    }

    public static int getBestLinkAct2(int index) {
        return bestLinkAct2[index];
    }

    public static void setBestLinkAct2(int index, int st) {
        bestLinkAct2[index] = st;
        dirtyRecords = true;
    }

    public static int getBestLinkAct3(int index) {
        return bestLinkAct3[index];
    }

    public static void setBestLinkAct3(int index, int st) {
        bestLinkAct3[index] = st;
        dirtyRecords = true;
    }

    public static int getKillAllRecord(int index) {
        return killAllRecord[index];
    }

    // KillAll
    public static void setKillAllRecord(int index, int st) {
        // The default for a missing key is 1 in loadFirstRunDefaults and 0 in the other two
        // loaders.
        killAllRecord[index] = st;
        dirtyRecords = true;
    }

    public static int getEltebexRecord(int index) {
        return eltebexRecord[index];
    }

    // eltebex
    public static void setEltebexRecord(int index, int st) {
        eltebexRecord[index] = st;
        dirtyRecords = true;
    }

    public static int getStagePlayCount(int index) {
        return stagePlayCount[index];
    }

    // StagePlayCount
    public static void incStagePlayCount(int index) {
        // Unlike the action counters, this and incStageClearCount count even while paused; both
        // raise dirtyCounters.
        stagePlayCount[index]++;
        dirtyCounters = true;
    }

    public static void setStagePlayCount(int index, int st) {
        stagePlayCount[index] = st;
        dirtyCounters = true;
    }

    public static int getStageClearCount(int index) {
        return stageClearCount[index];
    }

    // StageClearCount
    public static void incStageClearCount(int index) {
        // Pass the stage number, 1 to the stage count; any index outside the array throws
        // ArrayIndexOutOfBoundsException.
        stageClearCount[index]++;
        dirtyCounters = true;
    }

    public static void setStageClearCount(int index, int st) {
        stageClearCount[index] = st;
        dirtyCounters = true;
    }

    public static int getStageContinueCount(int index) {
        return stageContinueCount[index];
    }

    // StageContinueCount
    public static void setStageContinueCount(int index, int st) {
        // The continue count changes only through this setter in this class, and it raises
        // dirtyCounters.
        stageContinueCount[index] = st;
        dirtyCounters = true;
    }

    public static int getForceRunCount(int index) {
        return forceRunCount[index];
    }


    // ForceRunCount
    public static void incForceRunCount(int index) {
        // Pause-guarded like the action counters; the index runs from 0 to lastForceId inclusive.
        if (!isPaused()) {
            forceRunCount[index]++;
            dirtyCounters = true;
        }
    }

    public static void setForceRunCount(int index, int st) {
        forceRunCount[index] = st;
        dirtyCounters = true;
    }

    public static void setPlayExpChip(int st) {
        // Sets the total directly and raises dirtyCounters even while paused, unlike
        // addPlayExpChip.
        playExpChip = st;
        dirtyCounters = true;
    }

    // ExpChip
    public static void addPlayExpChip(int st) {
        // Adds any amount, negatives included, but only while not paused.
        if (!isPaused()) {
            playExpChip += st;
            dirtyCounters = true;
        }
    }

    // Overから経験値を補充
    public static void refillSkillExpN() {
        // Any experience held before the call is discarded. With a pool of 40000, experience
        // becomes 32000 and the pool 8000; with 5000, experience becomes 5000 and the pool 0. A
        // pool of exactly 32000 takes the else branch and ends the same way, at 32000 and 0.
        skillForceExpN = 0;
        if (skillForceExpOverN > 32000) {
            skillForceExpN = 32000;
            skillForceExpOverN -= 32000;
        } else {
            skillForceExpN = skillForceExpOverN;
            skillForceExpOverN = 0;
        }
    }

    public static void refillSkillExpG() {
        // Same refill rule for G: a pool of 70000 gives 32000 and leaves 38000, so two more
        // refills are needed to empty it.
        skillForceExpG = 0;
        if (skillForceExpOverG > 32000) {
            skillForceExpG = 32000;
            skillForceExpOverG -= 32000;
        } else {
            skillForceExpG = skillForceExpOverG;
            skillForceExpOverG = 0;
        }
    }

    public static void refillSkillExpR() {
        // Same refill rule for R.
        skillForceExpR = 0;
        if (skillForceExpOverR > 32000) {
            skillForceExpR = 32000;
            skillForceExpOverR -= 32000;
        } else {
            skillForceExpR = skillForceExpOverR;
            skillForceExpOverR = 0;
        }
    }

    public static void refillSkillExpB() {
        // Same refill rule for B.
        skillForceExpB = 0;
        if (skillForceExpOverB > 32000) {
            skillForceExpB = 32000;
            skillForceExpOverB -= 32000;
        } else {
            skillForceExpB = skillForceExpOverB;
            skillForceExpOverB = 0;
        }
    }

    public static void refillSkillExpS() {
        // Same refill rule for S.
        skillForceExpS = 0;
        if (skillForceExpOverS > 32000) {
            skillForceExpS = 32000;
            skillForceExpOverS -= 32000;
        } else {
            skillForceExpS = skillForceExpOverS;
            skillForceExpOverS = 0;
        }
    }

    // MessageSale
    public static int getMessageSale() {
        // The setter raises no flag; saveToPrefs writes the value on every call.
        return messageSale;
    }

    public static void setMessageSale(int st) {
        messageSale = st;
    }

    // StageOpen
    public static int getStageOpenCount() {
        return stageOpenCount;
    }

    // 本数制限
    public static void setStageOpenCount(int st) {
        // Only the upper bound is enforced: 20 becomes 16, while 5 and negative values are kept.
        stageOpenCount = st > 16 ? 16 : st;
    }


    // トライアル引き継ぎ
    public static void setTrialInherits(int st) {
        // The trial and engine options below are plain ints with no range check. Each is written
        // on every save under a BluestSetting key and read back by all three loaders.
        trialInherits = st;
    }

    // トライアル引き継ぎ
    public static int getTrialInherits() {
        return trialInherits;
    }

    // トライアルモード
    public static void setTrialMode(int st) {
        trialMode = st;
    }

    // トライアルモード
    public static int getTrialMode() {
        return trialMode;
    }

    // ステージ編集
    public static int getStageEdit() {
        return stageEdit;
    }


    // ステージ編集
    public static void setStageEdit(int st) {
        stageEdit = st;
    }

    // actセレクト
    public static int getActSelect() {
        return actSelect;
    }

    // actセレクト
    public static void setActSelect(int st) {
        actSelect = st;
    }

    // 敵Lvセレクト
    public static int getEnemyLvSelect() {
        return enemyLvSelect;
    }

    // 敵Lvセレクト
    public static void setEnemyLvSelect(int st) {
        enemyLvSelect = st;
    }

    // 毎回レベルアップ
    public static int getEveryLevelUp() {
        return everyLevelUp;
    }

    // 毎回レベルアップ
    public static void setEveryLevelUp(int st) {
        everyLevelUp = st;
    }

    // 昇進
    public static int getPromotion() {
        return promotion;
    }

    // 昇進
    public static void setPromotion(int st) {
        promotion = st;
    }

    // キャラ変更
    public static int getCharacterChange() {
        return characterChange;
    }

    // キャラ変更
    public static void setCharacterChange(int st) {
        characterChange = st;
    }

    // タッチデバッグ
    public static int getDisplayTouchDebug() {
        return displayTouchDebug;
    }

    // タッチデバッグ
    public static void setDisplayTouchDebug(int st) {
        displayTouchDebug = st;
    }

    // マルチタッチデバッグ
    public static int getDisplayMultiTouchDebug() {
        return displayMultiTouchDebug;
    }

    // マルチタッチデバッグ
    public static void setDisplayMultiTouchDebug(int st) {
        displayMultiTouchDebug = st;
    }

    // 通算プレイ回数
    public static long getPlayCount() {
        // Returns the in-memory count; incrementPlayCount keeps the stored copy equal to it.
        return playCount;
    }

    // プレイフレーム数
    public static long getPlayFrame() {
        // Reloads the field from storage on each call, so it reports the last committed total and
        // leaves out the frames of the current run until savePlayFrame stores them.
        playFrame = PreferenceHolder.preferences.getLong("playFrame", 0);
        return playFrame;
    }

    // プレイステージ
    public static int getPlayStage() {
        return playStage;
    }

    // プレイステージ
    public static void setPlayStage(int st) {
        // playStage is saved on every saveToPrefs, defaults to 1 when missing, and has no range
        // check.
        playStage = st;
    }

    // 通算プレイ回数を加算して保存
    public static void incrementPlayCount() {
        // Commits only this one key at once, outside saveToPrefs. After the first call the stored
        // count is 2, so initialize no longer forces a save at startup.
        playCount++;
        PreferenceHolder.preferences.edit().putLong("playCount", playCount).commit();
    }

    // Stores the play time: the frames stored so far plus those the game has run since it started.
    public static void savePlayFrame() {
        // With 1000 frames stored and FrameClock reporting 250, this commits 1250. The stored part
        // is read fresh through getPlayFrame, which also updates the field.
        PreferenceHolder.preferences.edit().putLong("playFrame", getPlayFrame() + FrameClock.getFrameCount()).commit();
    }

    // 以下はプレイ中だけのデータ（保存しない）
    private static long round1Time;
    /**
     * Each round has a time slot and a coin slot, and none of these fields is touched by the save
     * or load code.
     */
    private static long round2Time;
    private static long round3Time;
    private static int round1Coins;
    private static int round2Coins;
    private static int round3Coins;
    private static int survivorCount;
    private static int followerCount;
    private static int hp;
    private static int skillPoints;
    private static boolean timeStopReady;
    private static boolean bonusPending;
    private static boolean challengeMode;
    private static int menuType;
    /**
     * timeRecordValid is the only field in this group that starts true; the other booleans start
     * false and the numbers start at 0.
     */
    private static boolean timeRecordValid = true;
    private static int lastStage;
    private static int lastWeaponType;
    private static boolean versus;
    private static boolean fullUnlock;

    public static long getRound1Time() {
        // Round times are longs held only for the current play.
        return round1Time;
    }

    public static void setRound1Time(long st) {
        round1Time = st;
    }

    public static long getRound2Time() {
        return round2Time;
    }

    public static void setRound2Time(long st) {
        round2Time = st;
    }

    public static long getRound3Time() {
        return round3Time;
    }

    public static void setRound3Time(long st) {
        round3Time = st;
    }

    public static int getRound1Score() {
        // Returns the coin count set by setRound1Coins; the round 2 and 3 getters are paired with
        // their coin setters in the same way.
        return round1Coins;
    }

    public static void setRound1Coins(int st) {
        round1Coins = st;
    }

    public static int getRound2Score() {
        return round2Coins;
    }

    public static void setRound2Coins(int st) {
        round2Coins = st;
    }

    public static int getRound3Score() {
        return round3Coins;
    }

    public static void setRound3Coins(int st) {
        round3Coins = st;
    }

    public static int getSurvivorCount() {
        // The survivor, follower, HP and skill point values are plain holders with no caps.
        return survivorCount;
    }

    public static void setSurvivorCount(int st) {
        survivorCount = st;
    }

    public static int getFollowerCount() {
        return followerCount;
    }

    public static void setFollowerCount(int st) {
        followerCount = st;
    }

    public static int getHp() {
        return hp;
    }

    public static void setHp(int st) {
        hp = st;
    }

    public static int getSkillPoints() {
        return skillPoints;
    }

    public static void setSkillPoints(int st) {
        skillPoints = st;
    }

    public static void setTimeStopReady(boolean st) {
        timeStopReady = st;
    }

    public static boolean isBonusPending() {
        return bonusPending;
    }

    public static void setBonusPending(boolean st) {
        bonusPending = st;
    }

    public static boolean isChallengeMode() {
        return challengeMode;
    }

    public static void setChallengeMode(boolean st) {
        challengeMode = st;
    }

    /**
     * menuType starts at 0 and is not saved.
     */
    public static int getMenuType() {
        return menuType;
    }

    public static boolean isTimeRecordValid() {
        return timeRecordValid;
    }

    public static void setLastStage(int st) {
        lastStage = st;
    }

    public static void setLastWeaponType(int st) {
        lastWeaponType = st;
    }

    public static boolean isVersus() {
        return versus;
    }

    public static boolean isFullUnlock() {
        return fullUnlock;
    }

}
