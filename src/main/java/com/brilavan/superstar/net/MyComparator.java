/*
 * Orders map entries by key in descending order, since compare sets the second key against the
 * first. When first is not a Map.Entry, the pair counts as equal.
 */
package com.brilavan.superstar.net;

import java.util.Comparator;
import java.util.Map;

public class MyComparator implements Comparator{
        Map.Entry<String, ?> base;
        public MyComparator(Map.Entry<String, ?> base){
            this.base=base;
        }
        @Override
        public int compare(Object first, Object second) {
            if(first instanceof Map.Entry)
                return ((Map.Entry<String, ?>)second).getKey().compareTo(((Map.Entry<String, ?>)first).getKey());
            return 0;
        }
    }
