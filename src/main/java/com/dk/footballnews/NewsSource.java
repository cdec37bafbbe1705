/*
 * Builds a catalogue of football feed choices from string-array resources and shows the Android
 * choice dialog for each content type. The constructor pairs label arrays with value arrays by
 * position. It turns flat lists into NewsInfo arrays and grouped lists into NewsRssList arrays,
 * then files each under a type constant in newsData with its NewsIcon. _currentNewsSource holds
 * one selected row index per type: getCurrentNewsSource reads it with 0 as the default, and
 * setCurrentNewsSource changes it. showDialog either returns the selected entry directly or opens
 * a dialog with that row pre-checked. ShareInfo.CurrentApp must be set before the first instance
 * is built, and ShareInfo.CurrentActivity before a dialog is shown.
 */
package com.dk.footballnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Vector;

public class NewsSource
{
    /**
     * Type ids used as keys of newsData, pageTypeMap and _currentNewsSource; NEWS_DUMMY (-1) is
     * put into none of the maps built here.
     */
    public static final int NEWS_DUMMY = -1;
    public static final int NEWS = 0;
    public static final int NEWS2 = 1;
    public static final int NEWS_LEAGUE = 2;
    public static final int NEWS_SCORE = 3;
    public static final int NEWS_SCHEDULE = 4;
    public static final int NEWS_STANDING = 5;
    public static final int NEWS_STAT = 6;
    public static final int NEWS_WEBSITES = 7;
    public static final int NEWS_1 = 8;
    public static final int NEWS_2 = 9;
    public static final int NEWS_3 = 10;
    public static final int NEWS_4 = 11;
    public static final int NEWS_VIDEO = 12;
    public static final int NEWS_MY = 13;
    
    /**
     * Keyed by type constant. The constructor fills only NEWS, NEWS2, NEWS_LEAGUE, NEWS_SCORE,
     * NEWS_SCHEDULE, NEWS_STANDING, NEWS_STAT and NEWS_WEBSITES, so a get for any other type
     * returns null.
     */
    public HashMap<Integer, NewsBase> newsData;
    /**
     * Decides which branch showDialog takes; a type with no entry (NEWS_DUMMY) yields null, which
     * matches none of its branches.
     */
    public HashMap<Integer, PageType> pageTypeMap;
    public HashMap<Integer, String> pageTitleMap;
    
    /**
     * Created by the first getInstance call. The constructor stays public, so a direct new
     * NewsSource() builds a separate catalogue with its own selection map.
     */
    private static NewsSource _instance = null;
    
    /**
     * Maps a type constant to a selected row index in that type's list; a type never set has no
     * entry at all rather than a stored 0.
     */
    public HashMap<Integer, Integer> _currentNewsSource = new HashMap<Integer, Integer>();
    
    /**
     * Fixed lists of sport key strings in insertion order, filled at the end of the constructor;
     * "tennis", "golf" and "boxing" occur in both lists.
     */
    public Vector<String> espnNewsTypes;
    public Vector<String> bbcNewsTypes;
    
    /**
     * Every array is read through ShareInfo.CurrentApp's resources, so that field must be non-null
     * here. Labels at position i are paired with values at the same position: a value array
     * shorter than its label array throws ArrayIndexOutOfBoundsException, and extra values are
     * ignored.
     */
    public NewsSource()
    {
        Resources res = ShareInfo.CurrentApp.getResources();
        
        // Row 0 holds the display labels, row 1 the matching values.
        CharSequence[][] dialogData = new CharSequence[2][];
        
        dialogData[0] = res.getTextArray(R.array.news);
        dialogData[1] = res.getTextArray(R.array.news_values);
        
        newsData = new HashMap<Integer, NewsBase>();
        
        int nSize = dialogData[0].length;
        int nType = NEWS;
        NewsInfo[] newsInfos = new NewsInfo[nSize];
        for (int i = 0; i < nSize; ++i)
        {
            // NewsInfo takes the value before the label: with labels {A, B} and values {x, y},
            // entry 0 is NewsInfo(NEWS, x, A).
            newsInfos[i] = new NewsInfo(nType,dialogData[1][i].toString(), dialogData[0][i].toString());
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.news, "news"), newsInfos));
        dialogData = new CharSequence[2][];
        dialogData[0] = res.getTextArray(R.array.world_news);
        dialogData[1] = res.getTextArray(R.array.world_news_values);
        nSize = dialogData[0].length;
        nType = NEWS2;
        // A new array is needed here because the NEWS entry already stored in newsData holds the
        // previous one, and refilling it would change that entry.
        newsInfos = new NewsInfo[nSize];
        for (int i = 0; i < nSize; ++i)
        {
            newsInfos[i] = new NewsInfo(nType, dialogData[1][i].toString(), dialogData[0][i].toString());
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.football, "football"), newsInfos));
        
        //League
        CharSequence[][][] leaguesDialogData = new CharSequence[4][][];
        // Each group is a {labels, values} pair, and its position in the outer array fixes where
        // its NewsRssList lands: leaguesDialogData[2] becomes newsRss[2].
        leaguesDialogData[0] = new CharSequence[][] { res.getTextArray(R.array.bbc_league), res.getTextArray(R.array.bbc_league_values) };
        leaguesDialogData[1] = new CharSequence[][] { res.getTextArray(R.array.sky_league), res.getTextArray(R.array.sky_league_values) };
        leaguesDialogData[2] = new CharSequence[][] { res.getTextArray(R.array.fox_league_europe), res.getTextArray(R.array.fox_league_europe_values) };
        leaguesDialogData[3] = new CharSequence[][] { res.getTextArray(R.array.fox_league_america), res.getTextArray(R.array.fox_league_america_values) };
        
        nSize = leaguesDialogData.length;
        nType = NEWS_LEAGUE; 
        NewsRssList[] newsRss = new NewsRssList[nSize];
        for(int i=0;i<nSize;++i){
            // The entry count comes from the labels row; each value is wrapped as a one-element
            // String array for NewsRss.
            int nNewsCount = leaguesDialogData[i][0].length;
            NewsRss[] rssInfos = new NewsRss[nNewsCount];
            for (int j=0; j<nNewsCount; ++j)
            {
                // League feeds pass an image file name and null as the last two arguments, while
                // the score, fixture, table and scorer feeds below pass null and true.
                rssInfos[j] = new NewsRss(leaguesDialogData[i][0][j].toString(), new String[] { leaguesDialogData[i][1][j].toString() }, "football2.png", null);
            }
            newsRss[i] = new NewsRssList(rssInfos);
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.team, "leagues"), newsRss));
        
        //Score
        CharSequence[][][] scoreDialogData = new CharSequence[7][][];
        // Seven region groups, so NEWS_SCORE stores a seven-element NewsRssList array; the
        // fixtures block below uses the same region order.
        scoreDialogData[0] = new CharSequence[][] { res.getTextArray(R.array.england_results), res.getTextArray(R.array.england_results_values) };
        scoreDialogData[1] = new CharSequence[][] { res.getTextArray(R.array.scottish_results), res.getTextArray(R.array.scottish_results_values) };
        scoreDialogData[2] = new CharSequence[][] { res.getTextArray(R.array.european_results), res.getTextArray(R.array.european_results_values) };
        scoreDialogData[3] = new CharSequence[][] { res.getTextArray(R.array.americas_results), res.getTextArray(R.array.americas_results_values) };
        scoreDialogData[4] = new CharSequence[][] { res.getTextArray(R.array.intel_results), res.getTextArray(R.array.intel_results_values) };
        scoreDialogData[5] = new CharSequence[][] { res.getTextArray(R.array.welsh_results), res.getTextArray(R.array.welsh_results_values) };
        scoreDialogData[6] = new CharSequence[][] { res.getTextArray(R.array.irish_results), res.getTextArray(R.array.irish_results_values) };
        
        nSize = scoreDialogData.length;
        nType = NEWS_SCORE; 
        // Reassigned to a fresh array so the NEWS_LEAGUE entry keeps its own groups; each later
        // block does the same.
        newsRss = new NewsRssList[nSize];
        for(int i=0;i<nSize;++i){
            int nNewsCount = scoreDialogData[i][0].length;
            NewsRss[] rssInfos = new NewsRss[nNewsCount];
            for (int j=0; j<nNewsCount; ++j)
            {
                rssInfos[j] = new NewsRss(scoreDialogData[i][0][j].toString(), new String[] { scoreDialogData[i][1][j].toString() }, null, true);
            }
            newsRss[i] = new NewsRssList(rssInfos);
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.score, "results"), newsRss));
        
        //Schedule
        CharSequence[][][] scheduleDialogData = new CharSequence[7][][];
        scheduleDialogData[0] = new CharSequence[][] { res.getTextArray(R.array.england_fixtures), res.getTextArray(R.array.england_fixtures_values) };
        scheduleDialogData[1] = new CharSequence[][] { res.getTextArray(R.array.scottish_fixtures), res.getTextArray(R.array.scottish_fixtures_values) };
        scheduleDialogData[2] = new CharSequence[][] { res.getTextArray(R.array.european_fixtures), res.getTextArray(R.array.european_fixtures_values) };
        scheduleDialogData[3] = new CharSequence[][] { res.getTextArray(R.array.americas_fixtures), res.getTextArray(R.array.americas_fixtures_values) };
        scheduleDialogData[4] = new CharSequence[][] { res.getTextArray(R.array.intel_fixtures), res.getTextArray(R.array.intel_fixtures_values) };
        scheduleDialogData[5] = new CharSequence[][] { res.getTextArray(R.array.welsh_fixtures), res.getTextArray(R.array.welsh_fixtures_values) };
        scheduleDialogData[6] = new CharSequence[][] { res.getTextArray(R.array.irish_fixtures), res.getTextArray(R.array.irish_fixtures_values) };
        
        nSize = scheduleDialogData.length;
        nType = NEWS_SCHEDULE; 
        newsRss = new NewsRssList[nSize];
        for(int i=0;i<nSize;++i){
            int nNewsCount = scheduleDialogData[i][0].length;
            NewsRss[] rssInfos = new NewsRss[nNewsCount];
            for (int j=0; j<nNewsCount; ++j)
            {
                rssInfos[j] = new NewsRss(scheduleDialogData[i][0][j].toString(), new String[] {scheduleDialogData[i][1][j].toString() }, null, true);
            }
            newsRss[i] = new NewsRssList(rssInfos);
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.schedule, "fixtures"), newsRss));
        
        //Standing
        CharSequence[][][] standingDialogData = new CharSequence[9][][];
        // Nine groups: tables add champions, europaleague and euroqualify lists that scores and
        // fixtures lack, so the same group index means a different region here from index 2 on.
        standingDialogData[0] = new CharSequence[][] { res.getTextArray(R.array.england_tables), res.getTextArray(R.array.england_tables_values) };
        standingDialogData[1] = new CharSequence[][] { res.getTextArray(R.array.scottish_tables), res.getTextArray(R.array.scottish_tables_values) };
        standingDialogData[2] = new CharSequence[][] { res.getTextArray(R.array.champions_tables), res.getTextArray(R.array.champions_tables_values) };
        standingDialogData[3] = new CharSequence[][] { res.getTextArray(R.array.europaleague_tables), res.getTextArray(R.array.europaleague_tables_values) };
        standingDialogData[4] = new CharSequence[][] { res.getTextArray(R.array.european_tables), res.getTextArray(R.array.european_tables_values) };
        standingDialogData[5] = new CharSequence[][] { res.getTextArray(R.array.euroqualify_tables), res.getTextArray(R.array.euroqualify_tables_values) };
        standingDialogData[6] = new CharSequence[][] { res.getTextArray(R.array.americas_tables), res.getTextArray(R.array.americas_tables_values) };
        standingDialogData[7] = new CharSequence[][] { res.getTextArray(R.array.welsh_tables), res.getTextArray(R.array.welsh_tables_values) };
        standingDialogData[8] = new CharSequence[][] { res.getTextArray(R.array.irish_tables), res.getTextArray(R.array.irish_tables_values) };
        
        nSize = standingDialogData.length;
        nType = NEWS_STANDING; 
        newsRss = new NewsRssList[nSize];
        for(int i=0;i<nSize;++i){
            int nNewsCount = standingDialogData[i][0].length;
            NewsRss[] rssInfos = new NewsRss[nNewsCount];
            for (int j=0; j<nNewsCount; ++j)
            {
                rssInfos[j] = new NewsRss(standingDialogData[i][0][j].toString(), new String[] { standingDialogData[i][1][j].toString() }, null, true);
            }
            newsRss[i] = new NewsRssList(rssInfos);
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.standing, "tables"), newsRss));
        
        //Stat
        CharSequence[][][] statDialogData = new CharSequence[3][][];
        // Only three scorer groups, so NEWS_STAT group positions run from 0 to 2.
        statDialogData[0] = new CharSequence[][] { res.getTextArray(R.array.england_scorers), res.getTextArray(R.array.england_scorers_values) };
        statDialogData[1] = new CharSequence[][] { res.getTextArray(R.array.scottish_scorers), res.getTextArray(R.array.scottish_scorers_values) };
        statDialogData[2] = new CharSequence[][] { res.getTextArray(R.array.welsh_scorers), res.getTextArray(R.array.welsh_scorers_values) };
        
        nSize = statDialogData.length;
        nType = NEWS_STAT; 
        newsRss = new NewsRssList[nSize];
        for(int i=0;i<nSize;++i){
            int nNewsCount = statDialogData[i][0].length;
            NewsRss[] rssInfos = new NewsRss[nNewsCount];
            for (int j=0; j<nNewsCount; ++j)
            {
                rssInfos[j] = new NewsRss(statDialogData[i][0][j].toString(), new String[] { statDialogData[i][1][j].toString() }, null, true);
            }
            newsRss[i] = new NewsRssList(rssInfos);
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.stat, "scorers"), newsRss));
        
        // Same flat label/value layout as NEWS and NEWS2, except that NewsInfo gets an extra true
        // argument for websites.
        dialogData = new CharSequence[2][];
        
        dialogData[0] = res.getTextArray(R.array.websites);
        dialogData[1] = res.getTextArray(R.array.websites_values);
        
        nSize = dialogData[0].length;
        nType = NEWS_WEBSITES;
        newsInfos = new NewsInfo[nSize];
        for (int i = 0; i < nSize; ++i)
        {
            newsInfos[i] = new NewsInfo(nType,dialogData[1][i].toString(), dialogData[0][i].toString(), true);
        }
        newsData.put(nType, new NewsData(new NewsIcon(nType,R.drawable.football, "websites"), newsInfos));
        
        // NEWS_1 to NEWS_4, NEWS_VIDEO and NEWS_MY get a page type even though newsData has no
        // entry for them, so showDialog still opens a dialog for those types.
        pageTypeMap = new HashMap<Integer, PageType>(); 
        pageTypeMap.put(NEWS, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS2, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_LEAGUE, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_1, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_2, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_3, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_4, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_VIDEO, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_SCORE, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_SCHEDULE, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_STANDING, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_STAT, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_WEBSITES, PageType.PT_SHOW_DIALOG);
        pageTypeMap.put(NEWS_MY, PageType.PT_SHOW_DIALOG);
        espnNewsTypes = new Vector<String>();
        espnNewsTypes.add("nfl");
        espnNewsTypes.add("nba");
        espnNewsTypes.add("mlb");
        espnNewsTypes.add("nhl");
        espnNewsTypes.add("golf");
        espnNewsTypes.add("rpm");
        espnNewsTypes.add("tennis");
        espnNewsTypes.add("boxing");
        espnNewsTypes.add("soccer");
        espnNewsTypes.add("ncb");
        espnNewsTypes.add("ncf");
        espnNewsTypes.add("ncaa");
        
        bbcNewsTypes = new Vector<String>();
        bbcNewsTypes.add("football");
        bbcNewsTypes.add("motorsport");
        bbcNewsTypes.add("motorsport/formula_one");
        bbcNewsTypes.add("olympic_games");
        bbcNewsTypes.add("cricket");
        bbcNewsTypes.add("rugby_union");
        bbcNewsTypes.add("rugby_league");
        bbcNewsTypes.add("tennis");
        bbcNewsTypes.add("golf");
        bbcNewsTypes.add("athletics");
        bbcNewsTypes.add("other_sports/cycling");
        bbcNewsTypes.add("motorsport/motorbikes");
        bbcNewsTypes.add("boxing");
        bbcNewsTypes.add("other_sports");
        bbcNewsTypes.add("other_sports/snooker");
        bbcNewsTypes.add("other_sports/horse_racing");
        bbcNewsTypes.add("other_sports/disability_sport");
    }
    
    /**
     * Builds the catalogue on the first call and returns the same object afterwards, so selections
     * stored in _currentNewsSource are shared by every caller that goes through here.
     */
    public static NewsSource getInstance()
    {
        if (_instance == null)
        {
            _instance = new NewsSource();
        }
        return _instance;
    }
    
    /**
     * Returns the live map, not a copy, so any change the caller makes affects later
     * getCurrentNewsSource lookups and showDialog.
     */
    public HashMap<Integer, Integer> getCurrentNewsSource()
    {
        return _currentNewsSource;
    }
    
    /**
     * For an absent type, get returns null, and unboxing it into int throws NullPointerException,
     * which the catch turns into 0. For example, with {3→2}, type 3 gives 2 and type 4 gives 0.
     */
    public int getCurrentNewsSource(int type)
    {
        int source = 0;
        try
        {
            source = _currentNewsSource.get(type);
        }
        catch (Exception e)
        {
            // no source chosen yet for this type, fall back to the first one
        }
        return source;
    }
    
    /**
     * Reports whether the stored choice changed: with {3→2}, (3, 2) returns false and leaves the
     * map alone, while (3, 5) stores 5 and returns true.
     */
    public boolean setCurrentNewsSource(int type, int source)
    {
        // Compared as Integers, so an unset type (no entry) takes any choice and stores it.
        if (Integer.valueOf(source).equals(_currentNewsSource.get(type)))
        {
            return false;
        }
        
        _currentNewsSource.put(type, source);
        return true;
    }
    
    /**
     * showDialog branches on PT_SHOW_DIALOG, PT_SHOW_VIDEOS and PT_SHOW_OUT; PT_SHOW_LIST and
     * PT_SHOW_NEWS match none of them, so the method returns null for those.
     */
    public enum PageType
    {
        PT_SHOW_DIALOG, PT_SHOW_LIST, PT_SHOW_NEWS, PT_SHOW_OUT, PT_SHOW_VIDEOS
    }
    
    /**
     * Resolves an entry without user input where it can. With showLevel2Directly true, NEWS and
     * NEWS2 return the selected NewsInfo and NEWS_VIDEO its entry. Every other case goes through
     * the page type from pageTypeMap, which may open a dialog whose handler receives the index.
     */
    public NewsBase showDialog(int index, boolean showLevel2Directly)
    {
        PageType lastPageType = pageTypeMap.get(index);
        NewsBase lastSelected = null;
        if (showLevel2Directly)
        {
            // A stored choice for NEWS or NEWS2 must be a valid position in that type's NewsInfo
            // array, or the lookup below throws ArrayIndexOutOfBoundsException.
            if (index == NEWS || index == NEWS2){
                // Returns the level-two entry straight away without a dialog, the NewsInfo at the
                // selected index, the first one when no source has been chosen yet.
                lastSelected = ((NewsData) newsData.get(index)).newsInfos[getCurrentNewsSource(index)];
                return lastSelected;
            }
            else if(index == NEWS_VIDEO){
                // The constructor builds no video entry, so there may be nothing to open: null.
                if (newsData.get(index) != null) {
                    lastSelected = ((NewsData) newsData.get(index)).newsRssList;
                }
                return lastSelected;
            }
        }
        
        // This branch never assigns lastSelected, so showing a dialog makes the method return
        // null.
        if (lastPageType == PageType.PT_SHOW_DIALOG)
        {
            // The dialog is built on ShareInfo.CurrentActivity and reads its rows through
            // ShareInfo.CurrentApp, so both must be set at this point.
            Activity act = ShareInfo.CurrentActivity;
            Resources res = ShareInfo.CurrentApp.getResources();
            
            AlertDialog.Builder builder;
            
            CharSequence[] data = null;
            // 0 when nothing is stored, so in single-choice mode the first row is checked until a
            // choice is set.
            int nCurrentValue = getCurrentNewsSource(index);
            int nTitle = 0;
            
            // Types without a case (NEWS_1 to NEWS_4, NEWS_VIDEO, NEWS_MY) leave data null and the
            // title id 0, so their dialog has no title and no rows.
            switch (index)
            {
            case NEWS:
                // NEWS and NEWS2 reuse the label arrays the constructor read, so row i of the
                // dialog is newsInfos[i] of the stored entry; the grouped types read separate
                // arrays here.
                data = res.getTextArray(R.array.news);
                nTitle = R.string.dialog_title_news;
                break;
            case NEWS2:
                data = res.getTextArray(R.array.world_news);
                nTitle = R.string.dialog_title_news;
                break;
            case NEWS_LEAGUE:
                data = res.getTextArray(R.array.league_news);
                nTitle = R.string.dialog_title_news;
                break;
            case NEWS_1:
                break;
            case NEWS_2:
                break;
            case NEWS_3:
                break;
            case NEWS_4:
                break;
            case NEWS_SCORE:
                data = res.getTextArray(R.array.scores);
                nTitle = R.string.dialog_title_score;
                break;
            case NEWS_SCHEDULE:
                data = res.getTextArray(R.array.schedules);
                nTitle = R.string.dialog_title_schedule;
                break;
            case NEWS_STANDING:
                data = res.getTextArray(R.array.standings);
                nTitle = R.string.dialog_title_standing;
                break;
            case NEWS_STAT:
                data = res.getTextArray(R.array.stats);
                nTitle = R.string.dialog_title_stat;
                break;
            case NEWS_WEBSITES:
                data = res.getTextArray(R.array.websites);
                nTitle = R.string.dialog_title_website;
                break;
            default:
                break;
            }
            
            builder = new AlertDialog.Builder(act);
            // Android resource ids are never 0, so 0 can only mean that no case above chose a
            // title.
            if (nTitle != 0) {
                builder.setTitle(nTitle);
            }
            // One handler per dialog, given the type index, serves both row clicks and cancel.
            DialogHandler dialogHandler = new DialogHandler(index);
            
            // Single-choice mode shows nCurrentValue as checked. NEWS_WEBSITES, NEWS_MY and
            // NEWS_VIDEO (the last only when showLevel2Directly is false) fall to the plain list,
            // which has no checked row.
            if (index == NEWS || index == NEWS2 || index == NEWS_SCORE || index == NEWS_SCHEDULE || index == NEWS_STANDING || index == NEWS_STAT || index == NEWS_1 || index == NEWS_2 || index == NEWS_3 || index == NEWS_4 || index == NEWS_LEAGUE)
            {
                //This is for single choices
                builder.setSingleChoiceItems(data, nCurrentValue, dialogHandler);
            }
            else
            {
                //This is for a plain list of actions
                builder.setItems(data, dialogHandler);
            }
            
            builder.setOnCancelListener(dialogHandler);
            // The new dialog replaces whatever ShareInfo.CurrentDialog held before it is shown;
            // the earlier dialog is not dismissed here.
            ShareInfo.CurrentDialog = builder.create();
            ShareInfo.CurrentDialog.show();
        }
        else if (lastPageType == PageType.PT_SHOW_VIDEOS)
        {
            // Returns the newsData entry as it is, which is null for a type the constructor did
            // not fill.
            lastSelected = newsData.get(index);
        }
        else if (lastPageType == PageType.PT_SHOW_OUT)
        {
            // Takes the first NewsInfo of the type whatever choice is stored; the cast needs the
            // entry to be a NewsData.
            lastSelected = ((NewsData) newsData.get(index)).newsInfos[0];
        }
        
        return lastSelected;
    }
}
