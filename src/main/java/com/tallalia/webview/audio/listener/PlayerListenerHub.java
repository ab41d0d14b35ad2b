/*
 * Fans playback events out to every registered PlayerListener. The list is static, so every hub
 * instance and caller share one set of listeners; getInstance lazily creates the single hub under
 * a class lock, while clear empties the list and drops that instance. Each notify method walks the
 * list in registration order and calls the matching PlayerListener method on each entry, doing
 * nothing when the list is empty. Callbacks run synchronously on the thread that calls the notify
 * method.
 */
package com.tallalia.webview.audio.listener;

import com.tallalia.webview.audio.bean.AudioArticleBean;

import java.util.ArrayList;

/**
 * 音频播放状态监听器
 */
public class PlayerListenerHub {
    /**
     * Static, so listeners outlive any single hub instance; clear empties the list but never
     * replaces it, so it stays non-null.
     */
    private static ArrayList<PlayerListener> listeners = new ArrayList<PlayerListener>();
    private static PlayerListenerHub instance;

    /**
     * Synchronized on the class, so two threads calling this at once still receive the same
     * instance.
     */
    public static synchronized PlayerListenerHub getInstance() {
        if (instance == null) {
            instance = new PlayerListenerHub();
        }
        return instance;
    }

    /**
     * Empties the shared list and forgets the hub; the next getInstance builds a new hub that sees
     * the now-empty list, and hub references held elsewhere keep working against that same list.
     */
    public static void clear() {
        if (listeners != null) {
            listeners.clear();
            if (instance != null) {
                instance = null;
            }
        }
    }

    /**
     * Null is ignored; the same listener added twice is stored twice and then called twice per
     * event.
     */
    public void addListener(PlayerListener l) {
        if (listeners != null && l != null) {
            listeners.add(l);
        }
    }

    /**
     * ArrayList.remove drops only the first entry equal to l, so a listener added twice must be
     * removed twice.
     */
    public void removeListener(PlayerListener l) {
        if (listeners != null && l != null) {
            listeners.remove(l);
        }
    }


    /**
     * code and errorMsg are forwarded unchanged to each listener's articleRecall.
     */
    public void notifyArticleRecall(int code, String errorMsg) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.articleRecall(code, errorMsg);
                }
            }
        }
    }

    public void notifyCanPlayLast(boolean can) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.CanPlayLast(can);
                }
            }
        }
    }

    public void notifyCanPlayNext(boolean can) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.CanPlayNext(can);
                }
            }
        }
    }

    public void notifyBufferListener(long percent) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.bufferListener(percent);
                }
            }
        }
    }

    /**
     * Listeners are only told to tear down; they stay registered until removeListener or clear is
     * called.
     */
    public void notifyDestory() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.destory();
                }
            }
        }
    }

    public void notifyFirstFrameStart(int width) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.firstFrameStart(width);
                }
            }
        }
    }

    public void notifyLoadingEnd() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.loadingEnd();
                }
            }
        }
    }

    public void notifyLoadingStart() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.loadingStart();
                }
            }
        }
    }

    public void notifyNoMediaSource() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.noMediaSource();
                }
            }
        }
    }

    public void notifyCompletion() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.onCompletion();
                }
            }
        }
    }

    /**
     * Sent by MonitorCountDownTimer.onFinish when the stop countdown runs out.
     */
    public void notifyTimingClosed() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.onTimingClosed();
                }
            }
        }
    }

    public void notifyPause() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.pause();
                }
            }
        }
    }

    /**
     * position is passed through as given; its unit is whatever the caller supplies.
     */
    public void notifyPlayInfo(long position) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.playInfoListener(position);
                }
            }
        }
    }

    public void notifyPlayLast() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.playLast();
                }
            }
        }
    }

    public void notifyPlayNext() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.playNext();
                }
            }
        }
    }

    /**
     * data is forwarded as given, including null.
     */
    public void notifyPlayingArticleData(AudioArticleBean data) {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.playingArticleData(data);
                }
            }
        }
    }

    public void notifyStart() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.start();
                }
            }
        }
    }

    public void notifyStop() {
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener ml : listeners) {
                if (ml != null) {
                    ml.stop();
                }
            }
        }
    }


}
