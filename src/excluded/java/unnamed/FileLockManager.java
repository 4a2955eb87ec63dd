/*
 * Provides cross-process exclusion through OS file locks on two files whose paths come from
 * LockPaths: a non-blocking try on the primary file and a blocking wait on the secondary. Each
 * side keeps its file, channel and lock in static fields, and every method synchronizes on the
 * class. A channel is opened once, reused while non-null, and closed by the matching release,
 * which also nulls the fields so the next acquire reopens it.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class FileLockManager {

    private static FileChannel primaryChannel = null;
    private static FileChannel secondaryChannel = null;

    private static File primaryFile = null;
    private static File secondaryFile = null;

    private static FileLock lock = null;
    private static FileLock blockingLock = null;

    /**
     * Returns true only when a new lock was obtained. It returns false if the file can't be
     * created or opened, if another process holds the lock (tryLock gives null), or if this JVM
     * holds it already (the OverlappingFileLockException is swallowed). On a false result the
     * channel stays open.
     */
    public static synchronized boolean tryAcquire(){
        LogUtils.logCall();
        if(primaryFile == null){
            primaryFile = new File(LockPaths.primaryPath());
        }
        if (!primaryFile.exists()) {
            try {
                primaryFile.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }
        if(primaryChannel == null){
            try {
                // Only the channel is stored; later calls reuse it until release sets it back to
                // null.
                RandomAccessFile randomAccessFile = new RandomAccessFile(primaryFile, "rw");
                primaryChannel = randomAccessFile.getChannel();
            } catch (Exception e) {
                return false;
            }
        }
        try {
            FileLock acquired = primaryChannel.tryLock();
            if (acquired != null) {
                lock = acquired;
                return true;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    public static synchronized void release(){
        LogUtils.logCall();
        // The lock is released before its channel is closed, and both fields are nulled in finally
        // even if release or close throws, so a later tryAcquire always starts from a fresh
        // channel.
        if(lock != null){
            try {
                lock.release();
            } catch (Exception e) {
            }finally {
                lock = null;
            }
        }
        if(primaryChannel != null){
            try {
                primaryChannel.close();
            } catch (Exception e) {
            } finally {
                primaryChannel = null;
            }
        }
    }

    /**
     * Waits until the secondary lock is free. Because the method is synchronized on the class,
     * every other thread calling this class waits as well. It returns silently if the file can't
     * be created or opened.
     */
    public static synchronized void acquireBlocking(){
        LogUtils.logCall();
        if(secondaryFile == null){
            secondaryFile = new File(LockPaths.secondaryPath());
        }
        if (!secondaryFile.exists()) {
            try {
                secondaryFile.createNewFile();
            } catch (Exception e) {
                return;
            }
        }
        if(secondaryChannel == null){
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(secondaryFile, "rw");
                secondaryChannel = randomAccessFile.getChannel();
            } catch (Exception e) {
                return;
            }
        }
        try {
            // If this JVM already holds the lock, the overlap exception is ignored and
            // blockingLock keeps the earlier lock; any other failure is rethrown unchecked.
            blockingLock = secondaryChannel.lock();
        } catch (OverlappingFileLockException alreadyHeld) {
            // This process holds the lock already.
        } catch (Throwable throwable) {
            throw new IllegalStateException("Unable to acquire blocking file lock", throwable);
        }
    }

    public static synchronized void releaseBlocking(){
        LogUtils.logCall();
        if(blockingLock != null){
            try {
                blockingLock.release();
            } catch (Exception e) {
            } finally {
                blockingLock = null;
            }
        }
        if(secondaryChannel != null){
            try {
                secondaryChannel.close();
            } catch (Exception e) {
            } finally {
                secondaryChannel = null;
            }
        }
    }

}
