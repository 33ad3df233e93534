/*
 * Receives a picked image's path, orientation and code, or an error message.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

public interface ResultListener {

    		public void onImageReady(String path, String orientation, int requestCode);
        public void onError(String message);
    }
