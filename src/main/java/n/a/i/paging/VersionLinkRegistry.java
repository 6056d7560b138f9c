/*
 * Decides which model classes are outdated by comparing an old and a new list of version
 * indicators. Each model class carries a @VersionLink annotation, and its value is matched against
 * the link of the indicators in both lists. The constructor rejects null lists and, through
 * validate, any model without a non-empty link. getOutdatedModels reports the models whose old
 * version is lower than the new one, and an absent indicator counts as version -1 via
 * EmptyVersionIndicator.
 */
package n.a.i.paging;

import com.google.common.base.Strings;

import java.util.LinkedList;
import java.util.List;

import n.a.i.paging.versioning.VersionIndicator;

public class VersionLinkRegistry {
    LinkedList<Class> modelClasses;
    List<VersionIndicator> oldIndicators;
    List<VersionIndicator> newIndicators;

    public VersionLinkRegistry(LinkedList<Class> modelClasses, List<VersionIndicator> oldIndicators,
                               List<VersionIndicator> newIndicators) {
        if (oldIndicators == null) {
            throw new IllegalArgumentException("oldIndicators == null");
        }
        if (newIndicators == null) {
            throw new IllegalArgumentException("newIndicators == null");
        }

        this.modelClasses = modelClasses;
        this.oldIndicators = oldIndicators;
        this.newIndicators = newIndicators;

        validate();
    }

    Class findModelByLink(String link) {
        for (Class model : modelClasses) {
            // The cast and the value call rely on the model having passed validation. The first
            // model whose link equals the argument is returned.
            if (((VersionLink) model.getAnnotation(VersionLink.class)).value().equals(link)) {
                return model;
            }
        }
        return null;
    }

    public LinkedList<Class> getOutdatedModels() {
        LinkedList<Class> outdatedModelClasses = new LinkedList<>();
        for (Class model : modelClasses) {
            String link = getLinkValue(model);

            VersionIndicator oldIndicator = findOldIndicator(link);
            VersionIndicator newIndicator = findNewIndicator(link);
            // A missing old indicator (-1) with a new version of 3 marks the model outdated. A
            // missing new indicator gives -1, so the model is never outdated, and equal versions
            // are not outdated.
            if (oldIndicator.version() < newIndicator.version()) {
                outdatedModelClasses.add(model);
            }
        }
        return outdatedModelClasses;
    }

    public VersionIndicator findIndicator(String link, List<VersionIndicator> indicators) {
        if (link == null) {
            return new EmptyVersionIndicator();
        }
        if (indicators == null) {
            return new EmptyVersionIndicator();
        }
        // Scans in list order, so when links are duplicated the first matching indicator is
        // returned.
        for (VersionIndicator indicator : indicators) {
            if (link.equals(indicator.link())) {
                return indicator;
            }
        }
        return new EmptyVersionIndicator();
    }

    void validate() {
        validateModels(modelClasses);
    }

    public String getLinkValue(Class modelClass) {
        if (modelClass == null) {
            throw new IllegalArgumentException("model == null");
        }
        // Checks the annotation before reading it, so an unannotated class fails with a message
        // that names it.
        if (modelClass.getAnnotation(VersionLink.class) == null) {
            throw new IllegalArgumentException("Invalid version link for " + modelClass);
        }

        return ((VersionLink) modelClass.getAnnotation(VersionLink.class)).value();
    }

    VersionIndicator findNewIndicator(String link) {
        return findIndicator(link, newIndicators);
    }

    VersionIndicator findOldIndicator(String link) {
        return findIndicator(link, oldIndicators);
    }

    void validateModels(List<Class> modelCache) {
        if (modelCache == null) {
            throw new IllegalArgumentException("modelCache == null");
        }
        for (Class modelClass : modelCache) {
            VersionLink annotation = (VersionLink) modelClass.getAnnotation(VersionLink.class);
            if (annotation == null) {
                throw new IllegalArgumentException("Model " + modelClass + " does not have a VersionLink!");
            }
            if (Strings.isNullOrEmpty(annotation.value())) {
                throw new IllegalArgumentException("Model " + modelClass + " has an invalid VersionLink value!");
            }
        }
    }

    /**
     * Returned for a null link, a null list or no match; its version of -1 is below any
     * non-negative real version.
     */
    class EmptyVersionIndicator implements VersionIndicator {
        @Override
        public String link() {
            return "empty";
        }

        @Override
        public long version() {
            return -1;
        }
    }
}
