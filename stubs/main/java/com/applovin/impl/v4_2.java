// Stand-in for an AppLovin SDK internal value (obfuscated v4); no members are called here.
package com.applovin.impl;

public class v4_2 {
}
