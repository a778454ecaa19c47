// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: an error of the SDK, which no load reports here.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
