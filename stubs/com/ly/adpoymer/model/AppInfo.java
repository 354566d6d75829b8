// Stand-in for com.ly.adpoymer.model.AppInfo of the "adpoymer" ad SDK, which no registry serves.
// The app's code only names it as the element type of AppInfos.
package com.ly.adpoymer.model;

public class AppInfo {
}
