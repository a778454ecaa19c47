// Stand-in for a class of the Pangle (ByteDance) ads SDK, which no registry serves: a map of ad event fields by their numbers.
package com.bytedance.sdk.openadsdk.core;

import java.util.HashMap;

public class eh_2$1 extends HashMap<Integer, String> {
}
