/*
 * One-method interface; all three kinds of list share the PatternGroupGeSe type.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.PatternGroupGeSe;
import java.util.ArrayList;

/**
 * Receives the groups, patterns or schemes.
 */
public interface PGinterface {
    void run(ArrayList<PatternGroupGeSe> result);
}
