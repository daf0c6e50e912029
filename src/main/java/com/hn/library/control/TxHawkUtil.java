/*
 * Static helpers over Hawk storage. They also keep a most-recent-first list of strings under a
 * key, as used for search history.
 */
package com.hn.library.control;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class TxHawkUtil {
	public final static String SearchHistory="SearchHistory";
	public final static String SearchFamilyHistory="SearchFamilyHistory";
	
	public static <T> void put(String key,T object){
		Hawk.put(key, object);
	}
	
	/**
	 * Returns null when nothing is stored under key.
	 */
	public static List<String> get(String key){
		return Hawk.get(key, null);
	}
	
	public static boolean contains(String key){
		return Hawk.contains(key);
	}
	
	
	/**
	 * The new string goes to index 0. A string already present is ignored and keeps its old
	 * position. Only the SearchHistory key is capped at ten: adding an eleventh item drops the
	 * oldest, the last one.
	 */
	public static void insertStrList(String key,String st){
		List<String> mList=Hawk.get(key, null);
		if(mList==null||mList.size()<1){
			List<String> list=new ArrayList<>();
			list.add(0,st);
			Hawk.put(key, list);
		}else{
			if(!mList.contains(st)){
				mList.add(0,st);
				if(SearchHistory.equals(key)){//只保存十条搜索记录
					if(mList.size()>10) {
						mList.remove(mList.size()-1);
					}
				}
				Hawk.put(key, mList);
			}
		}
	}
	/**
	 * Removes the first equal string and saves the list again. A missing key, an empty list or an
	 * absent string leaves storage untouched.
	 */
	public static void removeStrList(String key,String st){
		List<String> mList=Hawk.get(key, null);
		if(mList!=null&&mList.size()>0&&mList.contains(st)){
			mList.remove(st);
			Hawk.put(key, mList);
		}
	}
	/**
	 * Deletes the key only if Hawk reports it present.
	 */
	public static void remove(String key){
		if(Hawk.contains(key)){
			Hawk.delete(key);
		}
	}

	
	
	
}
