// Stand-in for the ability library's Map: the plug-in only names the type.
package com.huawei.ability.utils;

public class Map {
}
