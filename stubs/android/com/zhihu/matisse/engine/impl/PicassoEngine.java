// Stand-in for the Matisse library's PicassoEngine: the thumbnail loader of Matisse's own grid. The stand-in
// opens the system picker, which draws its own thumbnails, so this engine has nothing to load.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
