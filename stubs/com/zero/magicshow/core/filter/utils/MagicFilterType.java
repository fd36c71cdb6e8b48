// Stand-in for MagicShow's MagicFilterType (not served by Maven Central): the stand-in applies no filter, so only NONE.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType { NONE }
